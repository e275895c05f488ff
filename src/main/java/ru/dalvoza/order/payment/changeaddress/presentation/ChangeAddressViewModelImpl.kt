/*
 * Adapts a store kept in the instance keeper to the screen contract. Store state is paired with
 * the cart into ReadyState, and store labels plus locally pushed outputs form one labels stream
 * delivered on the main-thread scheduler. The retry handler sends an intent to the store, while
 * the other handlers push an output straight into the subject without going through the store.
 */
package ru.dalvoza.order.payment.changeaddress.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.cart.ProductsCart
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStoreFactory
import ru.dalvoza.order.payment.changeaddress.presentation.ChangeAddressViewModel.Output
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import mvi.asValue

class ChangeAddressViewModelImpl (
    internal val storeFactory: ChangeAddressStoreFactory.StoreFactoryCreator,
    private val schedulers: RxSchedulers,
    internal val cart: ProductsCart,
    instanceKeeper: InstanceKeeper,
) : ChangeAddressViewModel{

    /**
     * The factory runs only when the keeper holds no store yet, so a recreated view model reuses
     * the retained store instead of building a new one.
     */
    private val store: ChangeAddressStore = instanceKeeper.getStore {
        storeFactory.create(cart).create()
    }

    /**
     * A PublishSubject keeps no history, so an output pushed while nothing subscribes to labels is
     * not replayed later.
     */
    private val actions = PublishSubject.create<Output>()

    // Store labels are turned into outputs and merged with the view model's own actions.
    override val labels: Observable<Output> = store
        .labels
        .map { label ->
            when (label) {
                is ChangeAddressStore.Label.OnResult -> Output.OnResult(
                    deliveryAddress = label.deliveryAddress,
                    deliveryDateDetails = label.deliveryDateDetails,
                )
                is ChangeAddressStore.Label.Cancel -> Output.Cancel
                is ChangeAddressStore.Label.Dismissed -> Output.Dismiss
            }
        }
        .mergeWith(actions)
        .observeOn(schedulers.mainThreadScheduler())

    /**
     * Each store state is paired with the same cart this view model was given, so the screen
     * always has both at hand.
     */
    override val screenStates: Value<ReadyState> = store.asValue().map { state ->
        ReadyState(state = state, cart = cart)
    }

    override fun onBackPressed() {
        actions.onNext(Output.Dismiss)
    }

    /** Loads the addresses again after an error. */
    fun onRetryClick() {
        store.accept(ChangeAddressStore.Intent.Load)
    }

    /** A chosen address is returned with its delivery details. */
    fun onAddressClick(details: AddressDetails) {
        actions.onNext(Output.OnResult(details.address, details.deliveryDateDetails))
    }

    /** Adding a new address leaves the screen with the "address added" result. */
    fun onAddAddress() {
        // The fragment turns this Cancel output into the AddressAdded result before going back.
        actions.onNext(Output.Cancel)
    }

    fun interface Factory {

        fun create (cart: ProductsCart, instanceKeeper: InstanceKeeper) : ChangeAddressViewModelImpl
    }

}
