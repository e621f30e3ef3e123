/*
 * Adds to RefreshComponent a hook that receives a horizontal-drag setting and returns a boolean.
 */
package app.refresh;

import androidx.annotation.RestrictTo;

public interface RefreshDragListener extends RefreshComponent {
    @RestrictTo({RestrictTo.Scope.LIBRARY, RestrictTo.Scope.LIBRARY_GROUP, RestrictTo.Scope.SUBCLASSES})
    boolean onEnableHorizontalDrag(boolean enableHorizontalDrag);
}
