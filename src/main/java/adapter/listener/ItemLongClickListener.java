package adapter.listener;

/**
 * item long click listener
 */
public interface ItemLongClickListener {
}
