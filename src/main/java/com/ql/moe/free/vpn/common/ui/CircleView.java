/*
 * setProgress clamps the value and asks for a redraw. onDraw then paints a full track ring and,
 * over it, the progress arc, both with a stroke six density-independent pixels wide.
 */
package com.ql.moe.free.vpn.common.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import res.R;

/**
 * A ring that shows the share of connect time left, 0 to 100, as an arc from the top, clockwise.
 */
public class CircleView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int progress = 0;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float stroke = 6 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(getResources().getColor(R.color.ring_track));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(stroke);
        arcPaint.setColor(getResources().getColor(R.color.ring_progress));
    }

    public void setProgress(int progress) {
        // Values outside 0 to 100 are pinned: 130 draws a full ring and -5 draws none.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The oval is inset by half the stroke so that the stroke, centred on the oval's edge, is
        // not cut off at the view's bounds.
        float half = trackPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawOval(bounds, trackPaint);
        // -90 degrees is twelve o'clock; progress 25 sweeps 90 degrees, a quarter ring.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, arcPaint);
    }
}
