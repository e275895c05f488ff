/*
 * Builds a server timestamp formatter lazily, once per DateFormats instance, with second
 * precision, a fixed fraction and an offset id.
 */
package ru.dalvoza.domain

import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField

class DateFormats {
    val serverDateFormat by lazy {
        DateTimeFormatterBuilder().run {
            appendPattern("yyyy-MM-dd'T'HH:mm:ss")
            // Always exactly six fraction digits after a decimal point, so a value reads like
            // .123456.
            appendFraction(ChronoField.MICRO_OF_SECOND, 6, 6, true)
            appendOffsetId()
            toFormatter()
        }
    }
}
