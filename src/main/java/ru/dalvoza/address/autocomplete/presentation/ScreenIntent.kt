/*
 * One-shot events sent from the autocomplete screen to its host: a dismissal, or a chosen full
 * address.
 */
package ru.dalvoza.address.autocomplete.presentation

import ru.dalvoza.domain.order.FullAddressInfo

sealed interface ScreenIntent {

    object Dismiss: ScreenIntent

    class SelectAddress(val address: FullAddressInfo): ScreenIntent
}
