/*
 * Animates a view's layout height between two pixel values. A ValueAnimator produces ints from
 * start to end, and the update listener writes each value into the view's LayoutParams height and
 * reapplies the params, which triggers a new layout every frame.
 */
package com.ql.moe.free.vpn.common.more.faq.animation;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

public class ViewHeightAnimator {

	public static Animator createHeightAnimator(View view, int start, int end) {
		ValueAnimator animator = ValueAnimator.ofInt(start, end);
		animator.addUpdateListener(new HeightUpdateListener(view));

		return animator;
	}

	public static class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {
		private final View view;

		public HeightUpdateListener(View view) {
			this.view = view;
		}

		@Override
		public void onAnimationUpdate(ValueAnimator animation) {
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// The animator comes from ValueAnimator.ofInt, so the animated value is an Integer and
			// this cast holds.
			params.height = (Integer) animation.getAnimatedValue();
			view.setLayoutParams(params);
		}
	}
}
