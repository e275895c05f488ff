/*
 * Address-choosing events: Exit holds an optional FullAddressInfo, and ShowScreen holds an
 * AddressChooseScreen that defaults to SEARCH.
 */
package app.address

import ru.dalvoza.domain.order.FullAddressInfo
import ru.dalvoza.presentation.choose.AddressChooseScreen

sealed class AddressChooseEvent {
    data class Exit(val address: FullAddressInfo?) : AddressChooseEvent()
    data class ShowScreen(val screen: AddressChooseScreen = AddressChooseScreen.SEARCH) :
        AddressChooseEvent()
}
