/*
 * Wraps whether an attribution batch was sent, as one of two detail objects.
 */
package ru.dalvoza.domain.registration

data class AttributionsResult(
    val detail: AttributionDetail
) {
    sealed class AttributionDetail {
        object Sent : AttributionDetail()
        object NotSent : AttributionDetail()
    }
}
