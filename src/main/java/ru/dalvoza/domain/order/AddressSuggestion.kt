package ru.dalvoza.domain.order

/**
 * One address the geocoder suggests: its short name and the full, unambiguous one.
 */
data class AddressSuggestion(
    val name: String,
    val unrestrictedName: String,
)
