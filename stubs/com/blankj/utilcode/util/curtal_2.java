// Stand-in: utilcodex's StringUtils.isEmpty under the names the code uses.
package com.blankj.utilcode.util;

public class curtal_2 {
    /** StringUtils.isEmpty: null or "". */
    public static boolean hylomorphic(CharSequence s) {
        return StringUtils.isEmpty(s);
    }
}
