package app.support

import kotlin.math.roundToInt

/**
 * Number helpers shared by price calculations.
 */
object MathUtils {
    /**
     * Rounds to the nearest whole number, halves away from zero as kotlin.math does.
     */
    fun roundToInt(value: Double): Int = value.roundToInt()
}
