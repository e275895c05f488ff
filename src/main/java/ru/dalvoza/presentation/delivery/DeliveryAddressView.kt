/*
 * Commands the delivery presenter sends to its screen; moxy queues them in the view state and
 * replays them to a reattached view.
 */
package ru.dalvoza.presentation.delivery

import text.Badge
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import viewmapping.Address
import viewmapping.DeliveryAddress

/**
 * Each command replaces the earlier queued call of the same method, so a reattached view gets only
 * the latest state.
 */
@AddToEndSingle
interface DeliveryAddressView : MvpView {
    fun showAddress(address: DeliveryAddress?)
    fun showError(error: Throwable)
    fun setProgressVisible(visible: Boolean)

    fun showAddressRejected()
    fun showAddressSaved()

    fun showAddressFields(
        street: CharSequence,
        building: CharSequence,
        apartment: CharSequence,
        comment: CharSequence
    )

    fun setSubmitEnabled(enabled: Boolean)
    /**
     * Runs once and is not replayed, so reattaching does not reopen the chooser.
     */
    @OneExecution
    fun showAddressChooser(strategy: AddressChooseStrategy)

    fun showMessage(badge: Badge?)

    /**
     * Also runs once, so the confirmation is not shown again on reattach.
     */
    @OneExecution
    fun showDeliveryConfirmation(request: DeliveryRequest.DeliveryRequestArg, address: Address)
}
