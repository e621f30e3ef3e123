package indicator

/** A tab title that reports its content bounds and is told when it is selected or left. */
interface IndicatorTitleView {
    fun getContentLeft(): Int
    fun getContentTop(): Int
    fun getContentRight(): Int
    fun getContentBottom(): Int
    fun onEnter()
    fun onLeave()
    fun onSelected()
    fun onDeselected()
}
