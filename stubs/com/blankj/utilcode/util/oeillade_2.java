// Stand-in: utilcodex's AppUtils.isAppForeground under the names the code uses.
package com.blankj.utilcode.util;

public class oeillade_2 {
    /** AppUtils.isAppForeground. */
    public static boolean lungfish() {
        return AppUtils.isAppForeground();
    }
}
