/*
 * A typed attribution record with its creation time, idempotence key and string parameters.
 */
package ru.dalvoza.domain.registration

import org.threeten.bp.ZonedDateTime

data class Attribution(
    val type: AttributionType,
    val created: ZonedDateTime,
    val idempotenceKey: String,
    val params: Map<String, String>
)
