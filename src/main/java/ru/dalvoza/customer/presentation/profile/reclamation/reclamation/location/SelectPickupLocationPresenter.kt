/*
 * Holds the address picked for the pickup location and decides what the screen does with it. Start
 * always opens the chooser, and each time the screen becomes visible it either forwards the
 * address or exits.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.location

import ru.dalvoza.presentation.base.AbstractPresenter
import viewmapping.Address

internal class SelectPickupLocationPresenter :
    AbstractPresenter<SelectPickupLocationView>(),
    SelectPickupLocationPresenterContract {

    /**
     * Stays null until a result is stored, and a null value at show time means exit.
     */
    private var deliveryAddress: Address? = null

    override fun setDeliveryAddress(deliveryAddress: Address) {
        this.deliveryAddress = deliveryAddress
    }

    override fun onViewHiddenChanged(hidden: Boolean) {
        if (hidden) return

        view.doWhenViewStateSaved {
            // The address is read inside the deferred block, so an address stored before the block
            // runs is still used.
            val address = deliveryAddress
            if (address == null) {
                view.exit()
            } else {
                view.setDeliveryAddress(address)
            }
        }
    }

    override fun start() {
        view.goToSelectAddress()
    }
}
