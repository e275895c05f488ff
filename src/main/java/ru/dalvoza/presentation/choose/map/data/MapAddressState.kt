/*
 * Holds what is known about the address under the map. The presenter shows Loading, Error and
 * Address, and on Confirmed it leaves the chooser with the held address.
 */
package ru.dalvoza.presentation.choose.map.data

import ru.dalvoza.domain.order.FullAddressInfo

sealed class MapAddressState {

    object Loading : MapAddressState()

    /**
     * The user confirmed the address under the map.
     */
    object Confirmed : MapAddressState()

    data class Error(val error: Throwable) : MapAddressState()

    data class Address(
        val title: String,
        val address: FullAddressInfo,
        val buttonState: MapButtonState,
    ) : MapAddressState()
}
