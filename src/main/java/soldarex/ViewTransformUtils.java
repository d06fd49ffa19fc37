/*
 * Wrappers that pass pivot, translation, scale and alpha values to a ViewGroup, and do nothing
 * when the view is null.
 */
package soldarex;

import android.view.ViewGroup;

public class ViewTransformUtils {

    /**
     * The int is widened to float and used as the pivot in pixels.
     */
    public static void setPivotX(ViewGroup view, int width) {
        if (view == null) return;
        view.setPivotX(width);
    }

    /**
     * The width argument is applied as the Y pivot, in pixels.
     */
    public static void setPivotY(ViewGroup view, int width) {
        if (view == null) return;
        view.setPivotY(width);
    }

    public static void setTranslationX(ViewGroup view, float translationX) {
        if (view == null) return;
        view.setTranslationX(translationX);
    }

    public static void setScaleY(ViewGroup view, float scaleY) {
        if (view == null) return;
        view.setScaleY(scaleY);
    }

    public static void setScaleX(ViewGroup view, float scaleX) {
        if (view == null) return;
        view.setScaleX(scaleX);
    }

    public static void setAlpha(ViewGroup view, float alpha) {
        if (view == null) return;
        view.setAlpha(alpha);
    }
}
