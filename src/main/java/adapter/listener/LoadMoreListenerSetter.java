package adapter.listener;

import androidx.annotation.Nullable;

/**
 * The listener for load more
 */
public interface LoadMoreListenerSetter {
    /**
     * The listener may be null, as the annotation allows.
     */
    void setOnLoadMoreListener(@Nullable OnLoadMoreListener listener);
}
