/*
 * Extends Android's Menu with masks, flag constants and a group-divider setter, restricted to its
 * library group.
 */
package lanlavio;

import android.view.Menu;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ExtendedMenu extends Menu {
    int MODIFIER_MASK = 69647;
    /**
     * ORDER_MASK and GROUP_MASK are bitwise complements, splitting an int into two non-overlapping
     * parts.
     */
    int ORDER_MASK = 65535;
    int GROUP_MASK = -65536;
    int ORDER_NONE = 0;
    int FLAG_DIVIDER = 4;
    int FLAG_OPTIONAL = 16;

    @Override
    void setGroupDividerEnabled(boolean enabled);
}
