/*
 * An RxJava completion action that, when run, posts an exit event carrying the chosen address
 * through the store's events mediator.
 */
package ru.dalvoza.presentation.choose.search

import app.address.AddressChooseEvent
import io.reactivex.functions.Action as CompletionAction
import ru.dalvoza.domain.order.FullAddressInfo

class SelectAddressAction(
    private val store: AddressChooseSearchStore,
    private val address: FullAddressInfo
) : CompletionAction {
    override fun run() {
        store.eventsMediator.postEvent(AddressChooseEvent.Exit(address))
    }
}
