package app.util.sort

/**
 * A [Comparator] that orders pairs of [comparables][Comparable] by their natural ordering, as appears in [Comparable.compareTo].
 *
 * @see Comparator
 * @see Comparable
 */
internal object NaturalOrder : Comparator<Comparable<Any>> {
        /**
         * Compares two [Comparable] objects using their natural order.
         *
         * @return zero if [a] is equal to [b], a negative value if [a] is less than [b], or a positive value if [a] is greater than [b].
         *
         * @see Comparable.compareTo
         */
        override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)

        /**
         * Returns a [Comparator] with the reversed natural ordering.
         */
        override fun reversed(): Comparator<Comparable<Any>> = ReverseNaturalOrder
    }
