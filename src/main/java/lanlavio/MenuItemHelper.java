package lanlavio;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Helper to compat the {@code MenuItem} with tooltips and content descriptions.
 *
 * <p>工具类，用于兼容 MenuItem 类，以支持提示。Utility class to compat MenuItem class to support tooltip.
 */
public final class MenuItemHelper {


    /**
     * Both helpers only forward to the item's compat setter, so the item must be an
     * ExtendedMenuItem. The returned item allows chained calls.
     */
    @NonNull
    public static MenuItem setTooltipText(
            ExtendedMenuItem item, @Nullable CharSequence tooltipText) {
        return item.setTooltipTextCompat(tooltipText);
    }

    @NonNull
    public static MenuItem setContentDescription(
            ExtendedMenuItem item, @Nullable CharSequence contentDescription) {
        return item.setContentDescriptionCompat(contentDescription);
    }


}
