/*
 * Contract for adapters that take nullable item drag and swipe listeners.
 */
package adapter.listener;

import androidx.annotation.Nullable;

public interface ItemDragSwipeSetter {

    void setOnItemDragListener(@Nullable OnItemDragListener listener);

    void setOnItemSwipeListener(@Nullable OnItemSwipeListener listener);
}
