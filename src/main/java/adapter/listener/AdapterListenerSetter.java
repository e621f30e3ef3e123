/*
 * Contract for list adapters that take item and child-view click and long-click listeners; every
 * setter accepts null.
 */
package adapter.listener;

import androidx.annotation.Nullable;

/**
 * on adapter item click listeners
 */
public interface AdapterListenerSetter {
    void setOnItemLongClickListener(@Nullable ItemLongClickListener listener);
    void setOnItemClickListener(@Nullable OnItemClickListener listener);
    void setOnItemChildLongClickListener(@Nullable OnItemChildLongClickListener listener);
    void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener);
}
