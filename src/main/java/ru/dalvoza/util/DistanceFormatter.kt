/*
 * Formats a distance in metres as a badge, in kilometres from 1000 m upward and otherwise in whole
 * metres, with its own integer id for each branch.
 */
package ru.dalvoza.util

import text.Badge
import javax.inject.Inject
import kotlin.math.roundToLong
import ru.dalvoza.design.NumberFormatter

class DistanceFormatter @Inject constructor() {

    private val numberFormatter = NumberFormatter()

    /**
     * Example: 1500.0 gives formatNumber(1.5), while 999.6 stays on the metre branch and rounds to
     * 1000.
     */
    fun formatDistance(distanceInMeters: Double): Badge.Distance =
        if (distanceInMeters >= 1_000) {
            // Shown in kilometres
            Badge.Distance(
                2131951893,
                numberFormatter.formatNumber(distanceInMeters / 1_000)
            )
        } else {
            // Shown in metres
            Badge.Distance(
                2131951894,
                numberFormatter.formatNumber(distanceInMeters.roundToLong())
            )
        }

}
