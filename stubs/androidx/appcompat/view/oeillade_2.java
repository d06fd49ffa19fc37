// Stand-in: androidx.appcompat.view.ContextThemeWrapper under the name the code uses.
package androidx.appcompat.view;

import android.content.Context;

public class oeillade_2 extends ContextThemeWrapper {
    public oeillade_2(Context base, int themeResId) {
        super(base, themeResId);
    }
}
