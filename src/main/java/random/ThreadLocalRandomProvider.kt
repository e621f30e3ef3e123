/*
 * Every call asks ThreadLocalRandom.current() again, so each value comes from the calling thread's
 * own generator and nothing is shared between threads.
 */
package random

import randomsource.RandomSource
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

/**
 * A `Random` implementation provider that uses `ThreadLocalRandom.current()`.
 */
class ThreadLocalRandomProvider : RandomSource() {
    override fun getRandom(): Random = ThreadLocalRandom.current()
    override fun nextDouble(bound: Double): Double = ThreadLocalRandom.current().nextDouble(bound)
    /**
     * until is exclusive and must exceed from, or an IllegalArgumentException is thrown.
     */
    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
    override fun nextLong(bound: Long): Long = ThreadLocalRandom.current().nextLong(bound)
    override fun nextLong(from: Long, until: Long): Long = ThreadLocalRandom.current().nextLong(from, until)
}
