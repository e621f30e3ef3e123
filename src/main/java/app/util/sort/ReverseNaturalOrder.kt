package app.util.sort

/**
 * [Comparator] that compares [Comparable] objects in reverse natural [order][Comparable.compareTo].
 */
internal object ReverseNaturalOrder : Comparator<Comparable<Any>> {
    /**
     * Arguments are swapped to invert the order.
     */
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)

    /**
     * Reversing twice gives back natural order.
     */
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
