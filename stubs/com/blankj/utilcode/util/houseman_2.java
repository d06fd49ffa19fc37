// Stand-in: utilcodex's ScreenUtils.getScreenWidth under the names the code uses.
package com.blankj.utilcode.util;

public class houseman_2 {
    /** ScreenUtils.getScreenWidth: the screen width in pixels. */
    public static int natch() {
        return ScreenUtils.getScreenWidth();
    }
}
