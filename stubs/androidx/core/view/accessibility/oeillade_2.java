// Stand-in: androidx.core.view.accessibility.AccessibilityNodeInfoCompat under the names the code uses.
package androidx.core.view.accessibility;

public class oeillade_2 extends AccessibilityNodeInfoCompat {
    /** Wraps the same node as the given one. */
    @SuppressWarnings("deprecation")
    public oeillade_2(AccessibilityNodeInfoCompat info) {
        super(info.unwrap());
    }

    /** setClassName. */
    public void desulfurize(CharSequence className) {
        setClassName(className);
    }

    /** addAction. */
    public void botanically(AccessibilityActionCompat action) {
        addAction(action);
    }

    /** setLongClickable. */
    public void courageous(boolean longClickable) {
        setLongClickable(longClickable);
    }

    /** AccessibilityActionCompat's constants. */
    public static class platitudinize_2 {
        /** ACTION_CLICK. */
        public static final AccessibilityActionCompat lank = AccessibilityActionCompat.ACTION_CLICK;
    }
}
