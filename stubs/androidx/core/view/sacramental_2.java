// Stand-in: androidx.core.view.ViewCompat's getElevation under the names the code uses.
package androidx.core.view;

import android.view.View;

import androidx.annotation.NonNull;

public class sacramental_2 {
    /** ViewCompat.getElevation. */
    public static float unreturnable(@NonNull View view) {
        return ViewCompat.getElevation(view);
    }
}
