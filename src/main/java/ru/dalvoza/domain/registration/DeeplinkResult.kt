package ru.dalvoza.domain.registration

/**
 * A resolved short link: its deep link value and all of its parameters.
 */
data class DeeplinkResult(
    val deeplinkValue: String?,
    val deepLinkParams: Map<String, String>
)
