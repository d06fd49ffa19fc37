// Stand-in: androidx.core.view.AccessibilityDelegateCompat under the names the code uses.
package androidx.core.view;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.oeillade_2;

public class platitudinize_2 extends AccessibilityDelegateCompat {
    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        hylomorphic(host, new oeillade_2(info));
    }

    /** onInitializeAccessibilityNodeInfo. */
    public void hylomorphic(View host, oeillade_2 info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
    }
}
