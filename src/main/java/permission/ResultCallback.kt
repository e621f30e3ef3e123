package permission

/**
 * Outcome of a permission request: whether all were granted, then the granted and the denied ones.
 */
interface ResultCallback {
    fun onResult(granted: Boolean, selectedList: ArrayList<*>, unselectedList: ArrayList<*>)
}
