// Stand-in for a mangled utilcodex name (oeillade_2.lungfish() = AppUtils.isAppForeground()); hands on to utilcodex.
package com.blankj.utilcode.util;

public class oeillade_2 {
    public static boolean lungfish() {
        return AppUtils.isAppForeground();
    }
}
