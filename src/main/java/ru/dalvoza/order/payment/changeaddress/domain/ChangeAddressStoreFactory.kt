/*
 * Builds an MVIKotlin store that loads the user's delivery addresses and, for each one, asks the
 * cart submission use case for delivery details. The bootstrapper sends Action.Start, and the
 * executor runs the load only while the state is Initial. Every result goes as a Message to
 * ReducerImpl, the only place the state changes. A failed load becomes State.Error, which keeps
 * the state it replaced, and Intent.Load puts that state back before starting again.
 */
package ru.dalvoza.order.payment.changeaddress.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import delivery.Address
import address.DeliveryDetails
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.rxkotlin.plusAssign
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.cart.Cart
import ru.dalvoza.domain.cart.SubmitCartUseCase
import ru.dalvoza.domain.order.GetMyDeliveryAddresses
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.Intent
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.Label
import ru.dalvoza.order.payment.changeaddress.domain.ChangeAddressStore.State
import ru.dalvoza.order.payment.changeaddress.presentation.AddressDetails
import ru.dalvoza.utils.mvikotlin.rxjava.RxjavaExecutor

/**
 * Фабрика стора выбора адреса доставки.
 */
class ChangeAddressStoreFactory(
    private val rxSchedulers: RxSchedulers,
    private val getMyDeliveryAddresses: GetMyDeliveryAddresses,
    private val getCartDeliveryDetails: SubmitCartUseCase,
    val storeFactory: StoreFactory,
    private val cart: Cart
) {

    inner class ExecutorImpl : RxjavaExecutor<Intent, Action, State, Message, Nothing>() {

        override fun handleAction(action: Action, getState: () -> State) {
            super.handleAction(action, getState)
            // Loading starts only from Initial, so a Start that arrives while Ready or Error does
            // nothing.
            when (val state = getState()) {
                is State.Initial -> {
                    // Subscribing dispatches Idle, which resets the state to Initial.
                    // flatMapSingleIterable checks addresses one at a time, in list order, using
                    // the cart's products. A failure for one address becomes an unavailable entry
                    // through ErrorToStateMapper, so only a failure of the address request itself
                    // reaches the error callback. Example: with addresses A, B and C, where B's
                    // request fails, the state becomes Ready([A available, B unavailable, C
                    // available]). An empty address list gives Ready with an empty list.
                    disposables += getMyDeliveryAddresses.execute(Empty)
                        .flatMapSingleIterable { address: Address ->
                            getCartDeliveryDetails.execute(SubmitCartUseCase.SubmitCartParams(address.address.name, cart.products))
                                .map { deliveryDetails -> AddressDetails(address, true, deliveryDetails as? DeliveryDetails) }
                                .onErrorReturn(ErrorToStateMapper(address))
                        }
                        .observeOn(rxSchedulers.mainThreadScheduler())
                        .doOnSubscribe { dispatch(Message.Idle) }
                        .subscribe(
                            { addresses ->
                                dispatch(Message.NewStateMessage(State.Ready(addresses)))
                            },
                            { error ->
                                dispatch(Message.ErrorMessage(error))
                            }
                        )
                }
                is State.Ready -> Unit
                is State.Error -> Unit
            }

        }

        override fun handleIntent(intent: Intent, getState: () -> State) {
            super.handleIntent(intent, getState)
            val state = getState()
            when (intent) {
                // The previous state is restored before Start is forwarded, so handleAction sees
                // it. If that state was Initial, the load runs again; if it was Ready, Start is
                // ignored.
                Intent.Load -> {
                    // Повторная загрузка возвращает стор в состояние до ошибки
                    if (state is State.Error) {
                        dispatch(Message.NewStateMessage(state.previousState))
                        forward(Action.Start)
                    }
                }
            }
        }
    }

    fun create(): ChangeAddressStore =
        object : ChangeAddressStore, Store<Intent, State, Label> by storeFactory.create(
            name = "ChangeAddressStore",
            initialState = State.Initial,
            bootstrapper = SimpleBootstrapper(Action.Start),
            executorFactory = {
                ExecutorImpl()
            },
            reducer = ReducerImpl
        ) {}

    object ReducerImpl : Reducer<State, Message> {
        override fun State.reduce(msg: Message): State {
            // ErrorMessage wraps the current state so a later Intent.Load can return to it; Idle
            // always yields Initial, which the screen shows as loading.
            return when (msg) {
                is Message.ErrorMessage -> State.Error(this, msg.err)
                is Message.NewStateMessage -> msg.newState
                Message.Idle -> State.Initial
            }
        }
    }
    sealed interface Message {
        class ErrorMessage(
            val err: Throwable
        ) : Message
        class NewStateMessage(
            val newState: State
        ) : Message
        object Idle : Message
    }

    interface Action {
        object Start : Action
        object Retry : Action
    }

    /**
     * Creates a factory bound to one cart, whose products are sent with every delivery-details
     * request.
     */
    interface StoreFactoryCreator {
        fun create(cart: Cart): ChangeAddressStoreFactory
    }
}

/**
 * Преобразует каждый элемент списка в Single и собирает результаты в список.
 */
fun <T : Any, R : Any> Single<out Iterable<T>>.flatMapSingleIterable(
    transform: (T) -> Single<R>
): Single<List<R>> =
    flatMap { items ->
        Observable.fromIterable(items)
            .concatMapSingle { item -> transform(item) }
            .toList()
            .map<List<R>> { it }
    }
