/*
 * Blends two colors channel by channel according to progress, with setters that chain. getColor
 * moves from the start color toward the end color, and getReverseColor moves from the end toward
 * the start. Both return opaque colors, since Color.rgb sets full alpha and the inputs' alpha is
 * ignored.
 */
package com.ql.moe.free.vpn.tool;

import android.graphics.Color;

public class ColorTransition {

    private int startColor;
    private int endColor;
    private float progress;

    public ColorTransition setStartColor(int startColor) {
        this.startColor = startColor;
        return this;
    }

    public ColorTransition setEndColor(int endColor) {
        this.endColor = endColor;
        return this;
    }

    public ColorTransition setProgress(float progress) {
        this.progress = progress;
        return this;
    }

    public int getColor() {
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);


        // Each channel is the start value plus the scaled difference, truncated toward zero: red
        // going from 0 to 200 at progress 0.25 gives 50. progress is not clamped, so only values
        // from 0 to 1 keep each channel between its two end values.
        int red = redStart + (int) ((redEnd - redStart) * progress);
        int green = greenStart + (int) ((greenEnd - greenStart) * progress);
        int blue = blueStart + (int) ((blueEnd - blueStart) * progress);
        return Color.rgb(red, green, blue);
    }

    public int getReverseColor() {
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);


        // With the same numbers, red here is 200 minus 50, which is 150.
        int red = redEnd - (int) ((redEnd - redStart) * progress);
        int green = greenEnd - (int) ((greenEnd - greenStart) * progress);
        int blue = blueEnd - (int) ((blueEnd - blueStart) * progress);
        return Color.rgb(red, green, blue);
    }
}
