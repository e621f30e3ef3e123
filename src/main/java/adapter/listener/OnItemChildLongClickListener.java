package adapter.listener;

/**
 * on item child long click
 */
public interface OnItemChildLongClickListener {

}
