/*
 * Measures an item's natural height and builds animators that grow or shrink its layout height to
 * that value, for use by the expand and collapse helpers in this package. Each animator starts
 * from the view's current measured height and ends at a fresh measurement taken with the parent's
 * width as a ceiling and no height limit. The listeners attached here stop a RecyclerView holder
 * from being recycled while it animates, then reset the layout size to MATCH_PARENT by
 * WRAP_CONTENT so that later content changes size the view normally. No duration is set here, so
 * callers set it, as ExpandAnimations does with 300 ms.
 */
package com.ql.moe.free.vpn.common.more.faq.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class ItemAnimations {

    /**
     * Create an animator that resizes the item view of the given {@link RecyclerView.ViewHolder}
     * from its current height to its newly measured height.
     *
     * @param holder {@link RecyclerView.ViewHolder} to resize
     * @return Animator that will resize the view representing the given {@code holder}
     * to the measured height
     */
    public static Animator createHolderAnimator(RecyclerView.ViewHolder holder) {
        // The parent's measured width limits the new measurement. Without a parent there is no
        // width to measure against, so this throws instead of animating.
        View view = (View) holder.itemView.getParent();
        if (view == null) {
            throw new IllegalStateException("Cannot animate the activity_summary of a view that has no parent");
        }

        // Read before measure(), because measure() overwrites the measured height. For example,
        // with 120 px now and 240 px after the expand content becomes visible, the animator runs
        // from 120 to 240.
        int start = holder.itemView.getMeasuredHeight();
        // AT_MOST with the parent width and UNSPECIFIED height give the height the content wants
        // at the current visibility of its children.
        holder.itemView.measure(
                View.MeasureSpec.makeMeasureSpec(view.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int end = holder.itemView.getMeasuredHeight();

        Animator animator = ViewHeightAnimator.createHeightAnimator(holder.itemView, start, end);
        // Keeps the holder from being recycled mid-animation, so the height updates never land on
        // a view rebound to another item.
        animator.addListener(new RecyclableListener(holder));
        // Runs when the animation ends. Animator.cancel() also calls onAnimationEnd, so the size
        // is reset after a cancel too, and the fixed pixel height set during animation does not
        // stay.
        animator.addListener(new LayoutSizeListener(holder.itemView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return animator;
    }

    /**
     * Same measurement and height animation as createHolderAnimator, but for any view with a
     * parent and without the recycle guard.
     */
    public static Animator createViewAnimator(View view) {
        View container = (View) view.getParent();
        if (container == null) {
            throw new IllegalStateException("Cannot animate the activity_summary of a view that has no parent");
        }

        int start = view.getMeasuredHeight();
        view.measure(
                View.MeasureSpec.makeMeasureSpec(container.getMeasuredWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int end = view.getMeasuredHeight();

        Animator animator = ViewHeightAnimator.createHeightAnimator(view, start, end);
        animator.addListener(new LayoutSizeListener(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return animator;
    }

    /**
     * setIsRecyclable(false) when the animation starts and setIsRecyclable(true) when it ends or
     * is cancelled. RecyclerView counts these calls, so they must stay paired.
     */
    public static class RecyclableListener extends AnimatorListenerAdapter {
        private final RecyclerView.ViewHolder holder;

        public RecyclableListener(RecyclerView.ViewHolder holder) {
            this.holder = holder;
        }

        @Override
        public void onAnimationCancel(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            holder.setIsRecyclable(true);
        }

        @Override
        public void onAnimationStart(Animator animation) {
            holder.setIsRecyclable(false);
        }
    }

    /**
     * On end, writes the stored width and height into the view's existing LayoutParams and
     * reapplies them. The params object must already exist.
     */
    public static class LayoutSizeListener extends AnimatorListenerAdapter {
        private final View view;
        private final int width;
        private final int height;

        public LayoutSizeListener(View view, int width, int height) {
            this.view = view;
            this.width = width;
            this.height = height;
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = width;
            params.height = height;
            view.setLayoutParams(params);
        }
    }
}
