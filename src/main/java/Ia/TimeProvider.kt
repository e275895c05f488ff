package Ia

import org.threeten.bp.ZonedDateTime

/**
 * The time an analytics event is stamped with.
 */
fun interface TimeProvider {
    fun get(): ZonedDateTime
}
