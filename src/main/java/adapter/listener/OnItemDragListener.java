/*
 * Item drag callbacks; start and end receive the item position.
 */
package adapter.listener;

/**
 * item drag listener
 */
public interface OnItemDragListener {
    void onItemDragStart(int position);

    void onItemDragEnd(int position);

    void onItemDragCancel();
}
