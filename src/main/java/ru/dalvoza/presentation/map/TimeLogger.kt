/*
 * Times a block with the monotonic clock and logs the tag with the elapsed duration. timedCall
 * also returns the block's result.
 */
package ru.dalvoza.presentation.map

import kotlin.time.TimeSource
import logging.Logger

fun logTime(tag: String, block: () -> Unit) {
    val start = TimeSource.Monotonic.markNow()

    // If the block throws, nothing is logged.
    block()

    Logger.d("$tag took ${start.elapsedNow()}")
}

fun <T> timedCall(tag: String, value: () -> T): T {
    val start = TimeSource.Monotonic.markNow()

    val result = value()

    Logger.d("$tag took ${start.elapsedNow()}")

    return result
}
