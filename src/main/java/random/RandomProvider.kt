package random

import kotlin.random.Random

/**
 * Random numbers for spreading work over time.
 */
class RandomProvider(private val random: Random = Random.Default) {

    /**
     * A number from [from] (inclusive) to [until] (exclusive); [from] when the range is empty.
     */
    fun nextLong(from: Long, until: Long): Long =
        if (until <= from) from else random.nextLong(from, until)
}
