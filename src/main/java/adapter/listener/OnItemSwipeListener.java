package adapter.listener;

/**
 * item swipe listener
 */
public interface OnItemSwipeListener {
}
