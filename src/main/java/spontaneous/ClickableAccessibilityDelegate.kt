/*
 * Makes a host announce itself to accessibility services as a clickable, not long-clickable
 * TextView, and gives it an empty click listener if it has none.
 */
package spontaneous

import android.view.View
import android.widget.TextView

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class ClickableAccessibilityDelegate : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View?, info: AccessibilityNodeInfoCompat?) {
        // A null host yields null here, not false, so nothing is attached.
        if (host?.hasOnClickListeners() == false) {
            // A no-op listener makes the host clickable
            host.setOnClickListener { }
        }
        super.onInitializeAccessibilityNodeInfo(host, info)
        info?.className = TextView::class.java.name
        info?.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
        info?.isLongClickable = false
    }
}
