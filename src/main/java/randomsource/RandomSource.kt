package randomsource

import java.util.Random

/** A source of random numbers backed by a java.util.Random. */
abstract class RandomSource {
    abstract fun getRandom(): Random
    abstract fun nextDouble(bound: Double): Double
    abstract fun nextInt(from: Int, until: Int): Int
    abstract fun nextLong(bound: Long): Long
    abstract fun nextLong(from: Long, until: Long): Long
}
