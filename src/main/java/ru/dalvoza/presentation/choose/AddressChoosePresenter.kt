/*
 * Picks the first screen from the strategy, then relays events from AddressChooseEventsMediator to
 * the view on the main thread. ShowScreen events switch the child, and Exit events close the
 * picker with or without an address.
 */
package ru.dalvoza.presentation.choose

import app.address.AddressChooseEvent
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.address.choose.AddressChooseEventsMediator
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.order.Address
import ru.dalvoza.presentation.base.moxy.BasePresenter

class AddressChoosePresenter(
    private val strategy: AddressChooseStrategy,
    private val addressChooseEventsMediator: AddressChooseEventsMediator,
    private val schedulers: RxSchedulers,
): BasePresenter<AddressChooseView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        // Both Map cases open the map, so Map.Empty gives MAP just as Map.WithAddress does.
        val screen = when (strategy) {
            is AddressChooseStrategy.Map.WithAddress,
            is AddressChooseStrategy.Map.Empty -> AddressChooseScreen.MAP
            is AddressChooseStrategy.Search -> AddressChooseScreen.SEARCH
        }
        viewState.showScreen(screen)

        // Kept in disposables. For Exit, a missing outer or inner address becomes null, so the
        // view navigates back without a result.
        disposables += addressChooseEventsMediator.events.value
            .observeOn(schedulers.mainThreadScheduler())
            .subscribe {
                when (it) {
                    is AddressChooseEvent.ShowScreen -> viewState.showScreen(it.screen)
                    is AddressChooseEvent.Exit -> viewState.onAddressSelected(
                        it.address?.address?.let { addr -> Address(addr) }
                    )
                }
            }
    }

}
