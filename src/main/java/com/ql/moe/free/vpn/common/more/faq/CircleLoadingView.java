/*
 * Draws eight dots spaced evenly on a circle as a loading indicator, with each dot's radius
 * swelling and shrinking in a travelling wave. The first onDraw measures the view and starts a
 * one-second ValueAnimator from 0 to animationRange. startAnimation then re-posts itself after
 * each run, so the animation loops. Each frame copies the animated value into phase, and bounce
 * turns phase plus a per-dot offset into that dot's radius, so neighbouring dots sit two steps
 * apart in the wave.
 */
package com.ql.moe.free.vpn.common.more.faq;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import resources.R;

public class CircleLoadingView extends View {
    /**
     * Span of the animated value, and also the margin kept between the dot circle and the view
     * edge; the integer halving in bounce rounds down, so 22 splits at 11 and 33.
     */
    private int animationRange = 22;
    private int centerX;
    private int centerY;
    private float radius;
    private float fullCircle;
    private Paint paint;
    private boolean initialized = false;
    private ValueAnimator animator;
    /**
     * The first frame is drawn before any animated value is read, so starting at 10 means that
     * frame already shows a wave.
     */
    private float phase = 10f;

    public CircleLoadingView(Context context) {
        super(context);
        initPaint(context);
    }

    public CircleLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint(context);
    }

    // Maps the animated value to a dot radius that rises and falls like a triangle wave
    private float bounce(float fraction) {
        // Example with a range of 22: 5 stays 5, 13 gives 22 - 13 = 9, 25 gives 25 - 22 = 3, and
        // 34 gives 44 - 34 = 10. Phase plus offset never passes 36, so every result lies between 0
        // and 11.
        if(fraction <= animationRange / 2) {
            return fraction;
        } else if(fraction >= animationRange && fraction < animationRange * 3 / 2) {
            return fraction - animationRange;
        } else if(fraction >= animationRange * 3 / 2) {
            return 2 * animationRange - fraction;
        }
        return animationRange - fraction;
    }

    private void initPaint(Context context){
        paint = new Paint();
          paint.setColor(context.getResources().getColor(R.color.color_00D981));
    }

    /**
     * Creates the animator once and restarts it on later calls, then schedules itself again after
     * the one-second duration, so the wave repeats without end.
     */
    private void startAnimation() {
        if (null == animator){
            animator = ValueAnimator.ofFloat(0f, animationRange);
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(1000);
            animator.start();
        } else {
            animator.start();
        }
        
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startAnimation();
                invalidate();
            }
        }, animator.getDuration());

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Width and height are known only after layout, so setup waits for the first draw. radius
        // is centerX minus the range, so a dot of radius up to 11 stays inside the width.
        if (!initialized){
            initialized = true;
            startAnimation();
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            fullCircle = (float) Math.PI * 2;
            radius = centerX - animationRange;
        }

        // Angle 0 puts the first dot straight below the centre, because sin drives x and cos
        // drives y. Each later dot is an eighth turn further on, moving toward the right side
        // first.
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(0)),
                (float) (centerY + radius * Math.cos(0)),
                bounce(phase + 0),
                paint
        );
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(fullCircle / 8 * 1)),
                (float) (centerY + radius * Math.cos(fullCircle / 8 * 1)),
                bounce(phase + 2),
                paint
        );
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(fullCircle / 8 * 2)),
                (float) (centerY + radius * Math.cos(fullCircle / 8 * 2)),
                bounce(phase + 4),
                paint
        );
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(fullCircle / 8 * 3)),
                (float) (centerY + radius * Math.cos(fullCircle / 8 * 3)),
                bounce(phase + 6),
                paint
        );
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(fullCircle / 8 * 4)),
                (float) (centerY + radius * Math.cos(fullCircle / 8 * 4)),
                bounce(phase + 8),
                paint
        );
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(fullCircle / 8 * 5)),
                (float) (centerY + radius * Math.cos(fullCircle / 8 * 5)),
                bounce(phase + 10),
                paint
        );
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(fullCircle / 8 * 6)),
                (float) (centerY + radius * Math.cos(fullCircle / 8 * 6)),
                bounce(phase + 12),
                paint
        );
        canvas.drawCircle(
                (float) (centerX + radius * Math.sin(fullCircle / 8 * 7)),
                (float) (centerY + radius * Math.cos(fullCircle / 8 * 7)),
                bounce(phase + 14),
                paint
        );
        // While the animator runs, each frame copies its value and asks for another draw. Once it
        // stops, drawing pauses until the posted restart calls invalidate.
        if (animator.isRunning()) {
            phase = (float) animator.getAnimatedValue();
            invalidate();
        }
    }
}
