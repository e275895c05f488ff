/*
 * Supplies a DateFormats instance, created on first access and reused afterwards.
 */
package ru.dalvoza.analytics.data.db

import ru.dalvoza.domain.DateFormats

internal class Converters {
    val dateFormats by lazy {
        DateFormats()
    }
}
