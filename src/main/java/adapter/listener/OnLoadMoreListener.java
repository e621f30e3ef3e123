package adapter.listener;

/**
 * on load more listener
 */
public interface OnLoadMoreListener {

}
