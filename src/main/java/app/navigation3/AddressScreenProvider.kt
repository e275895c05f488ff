/*
 * Supplies a ChangeAddressViewModelImpl factory through one read-only property.
 */
package app.navigation3

import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModelImpl

public interface AddressScreenProvider {

    val screen: ChangeAddressViewModelImpl.Factory
}
