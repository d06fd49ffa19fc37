/*
 * Combines ExtendedMenu's constants and divider setter with Android's SubMenu interface, adding
 * nothing.
 */
package lanlavio;

import android.view.SubMenu;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ExtendedSubMenu extends ExtendedMenu, SubMenu {
}
