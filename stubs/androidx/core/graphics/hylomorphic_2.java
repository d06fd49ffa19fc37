// Stand-in: androidx.core.graphics.ColorUtils' setAlphaComponent under the names the code uses.
package androidx.core.graphics;

public class hylomorphic_2 {
    /** ColorUtils.setAlphaComponent. */
    public static int spouse(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }
}
