/*
 * Custom view that draws a four-bar signal meter whose bar colors follow the level set through
 * setSignal. setSignal stores the level and invalidates the view, and onDraw then paints the bars
 * with drawSignal onto the canvas the framework supplies.
 */
package com.ql.moe.free.vpn.common.tool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import res.R;

public class SignalView extends View {
    private int signal = 0;

    public SignalView(Context context) {
        super(context);
    }

    public SignalView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SignalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SignalView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // Draws four bars of rising height, colored by the signal level.
    private Canvas drawSignal(int level, @Nullable Canvas canvas) {
        if (canvas == null) {
            canvas = new Canvas();
        }
        Paint p = new Paint();
        p.setAntiAlias(true);
        p.setStyle(Paint.Style.STROKE);
        // Positions use integer math on the view size: with width 38 the stroke is 6 px and the
        // bars sit at x 4, 14, 24 and 34, each 5/19 of the width apart.
        p.setStrokeWidth(getWidth() * 3 / 19);
        // The first bar is never color_D8D8D8: it is color_EB983B at level 2 or below, including 0
        // and negatives, and color_5CD74B above 2.
        if (level <= 2) {
            p.setColor(getResources().getColor(R.color.color_EB983B));
        } else {
            p.setColor(getResources().getColor(R.color.color_5CD74B));
        }
        // Each bar runs from the bottom edge up to its top, at 3/5, 2/5 and 1/5 of the height and
        // then the top edge, so the bars grow taller from left to right.
        canvas.drawLine(getWidth() * 2 / 19, getHeight(), getWidth() * 2 / 19, getHeight() * 3 / 5, p);

        // Second bar: color_EB983B only at level 2, color_5CD74B above 2, and color_D8D8D8 at 1 or
        // below.
        if (level <= 2 && level > 1) {
            p.setColor(getResources().getColor(R.color.color_EB983B));
        } else if (level > 2) {
            p.setColor(getResources().getColor(R.color.color_5CD74B));
        } else {
            p.setColor(getResources().getColor(R.color.color_D8D8D8));
        }
        canvas.drawLine(getWidth() * 7 / 19, getHeight(), getWidth() * 7 / 19, getHeight() * 2 / 5, p);

        if (level <= 2) {
            p.setColor(getResources().getColor(R.color.color_D8D8D8));
        } else {
            p.setColor(getResources().getColor(R.color.color_5CD74B));
        }
        canvas.drawLine(getWidth() * 12 / 19, getHeight(), getWidth() * 12 / 19, getHeight() * 1 / 5, p);

        // Example: level 3 gives three color_5CD74B bars and a color_D8D8D8 fourth; all four bars
        // are filled only at level 4 or higher.
        if (level <= 3) {
            p.setColor(getResources().getColor(R.color.color_D8D8D8));
        } else {
            p.setColor(getResources().getColor(R.color.color_5CD74B));
        }
        canvas.drawLine(getWidth() * 17 / 19, getHeight(), getWidth() * 17 / 19, 0, p);
        canvas.save();
        return canvas;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas = drawSignal(signal, canvas);
    }

    /**
     * Stores the level and redraws with it.
     */
    public void setSignal(int signal) {
        this.signal = signal;
        invalidate();
    }
}
