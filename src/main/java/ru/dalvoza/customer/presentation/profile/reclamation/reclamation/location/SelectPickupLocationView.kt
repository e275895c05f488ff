/*
 * Operations the pickup-location presenter asks of its screen: opening the chooser, deferring
 * work, showing the address and leaving.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.location

import ru.dalvoza.presentation.base.BaseView
import viewmapping.Address

interface SelectPickupLocationView : BaseView {

    fun goToSelectAddress()

    fun doWhenViewStateSaved(action: () -> Unit)

    fun setDeliveryAddress(deliveryAddress: Address)

    fun exit()
}
