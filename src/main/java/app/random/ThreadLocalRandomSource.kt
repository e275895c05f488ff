/*
 * Implements a_2's d, f and g with the calling thread's ThreadLocalRandom.
 */
package app.random

import java.util.Random
import java.util.concurrent.ThreadLocalRandom

import t9.a_2

class ThreadLocalRandomSource : a_2() {

    /**
     * The result falls from 0 up to bound, exclusive, and a bound of 0 or less throws
     * IllegalArgumentException.
     */
    override fun d(bound: Int): Int = ThreadLocalRandom.current().nextInt(0, bound)
    override fun f(origin: Long, bound: Long): Long = ThreadLocalRandom.current().nextLong(origin, bound)
    override fun g(): Random = ThreadLocalRandom.current()
}
