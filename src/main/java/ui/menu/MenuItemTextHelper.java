/*
 * Static helpers that set a support menu item's content description or tooltip text, accepting
 * null, and return whatever the item's own setter returns.
 */
package ui.menu;

import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.internal.view.SupportMenuItem;

public final class MenuItemTextHelper {

    @NonNull
    public static MenuItem setDescription(
            SupportMenuItem item,
            @Nullable CharSequence contentDescription) {
        return item.setContentDescription(contentDescription);
    }

    @NonNull
    public static MenuItem setTooltip(
            SupportMenuItem item,
            @Nullable CharSequence tooltipText) {
        return item.setTooltipText(tooltipText);
    }
}
