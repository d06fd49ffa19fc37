/*
 * Extends Android's MenuItem with action-view state, overflow and action-button queries, and
 * compat setters for action providers, tooltips and content descriptions. The compat setters
 * return ExtendedMenuItem rather than MenuItem, so calls can chain on the extended type, and
 * MenuItemHelper forwards its tooltip and content-description calls to them. The interface
 * declares no default methods, so implementing classes supply all of the behaviour.
 */
package lanlavio;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.core.view.ActionProvider;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public interface ExtendedMenuItem extends MenuItem {
    /**
     * The non-zero flags are distinct single bits (1, 2, 4, 8), so OR-ing any of them gives a
     * unique value; FLAG_NONE sets none.
     */
    int FLAG_NONE = 0;
    int FLAG_ALWAYS = 1;
    int FLAG_IF_ROOM = 2;
    int FLAG_COLLAPSE_ACTION_VIEW = 4;
    int FLAG_WITH_TEXT = 8;

    boolean isActionButton();

    @Override
    boolean collapseActionView();

    @NonNull
    ExtendedMenuItem setActionProviderCompat(@Nullable ActionProvider actionProvider);

    @Override
    boolean expandActionView();

    @Override
    @Nullable
    View getActionView();

    @Override
    int getAlphabeticModifiers();

    @Override
    @Nullable
    CharSequence getContentDescription();

    @Override
    @Nullable
    ColorStateList getIconTintList();

    @Override
    @Nullable
    PorterDuff.Mode getIconTintMode();

    @Override
    int getNumericModifiers();

    @Override
    @Nullable
    CharSequence getTooltipText();

    @Override
    boolean isActionViewExpanded();

    boolean isOverflowOnly();

    @Nullable
    ActionProvider getActionProviderCompat();

    @Override
    @NonNull
    MenuItem setActionView(int resId);

    @Override
    @NonNull
    MenuItem setActionView(@Nullable View view);

    @Override
    @NonNull
    MenuItem setAlphabeticShortcut(char alphaChar, int alphaModifiers);

    @Override
    @NonNull
    MenuItem setContentDescription(@Nullable CharSequence contentDescription);

    @NonNull
    ExtendedMenuItem setContentDescriptionCompat(@Nullable CharSequence contentDescription);

    @Override
    @NonNull
    MenuItem setIconTintList(@Nullable ColorStateList tint);

    @Override
    @NonNull
    MenuItem setIconTintMode(@Nullable PorterDuff.Mode tintMode);

    @Override
    @NonNull
    MenuItem setNumericShortcut(char numericChar, int numericModifiers);

    @Override
    @NonNull
    MenuItem setShortcut(char numericChar, char alphaChar, int numericModifiers, int alphaModifiers);

    /**
     * setShowAsAction returns nothing, while setShowAsActionFlags returns the item for chaining;
     * both take the same action value.
     */
    @Override
    void setShowAsAction(int actionEnum);

    @Override
    @NonNull
    MenuItem setShowAsActionFlags(int actionEnum);

    @Override
    @NonNull
    MenuItem setTooltipText(@Nullable CharSequence tooltipText);

    @NonNull
    ExtendedMenuItem setTooltipTextCompat(@Nullable CharSequence tooltipText);
}
