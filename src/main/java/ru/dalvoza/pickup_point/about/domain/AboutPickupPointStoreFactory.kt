/*
 * Creates AboutPickupPointStore instances through an MVIKotlin StoreFactory, each starting in
 * Loading with the given id, cart and location. The bootstrapper sends InitAction once at start.
 * When the phase is Loading, the executor launches a fetch of the point and its delivery details,
 * then dispatches Ready or ErrorMsg. The reducer turns ErrorMsg into Error wrapping the current
 * phase. RetryIntent dispatches that wrapped phase back and forwards InitAction to fetch again.
 */
package ru.dalvoza.pickup_point.about.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import geo.GeoPoint
import kotlinx.coroutines.launch
import pickup.PickupPointsDataSource
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.cart.CartProduct

class AboutPickupPointStoreFactory(
    private val storeFactory: StoreFactory,
    private val pickupPointsDataSource: PickupPointsDataSource,
) {

    /**
     * Messages go from the executor to the reducer and are the only way the state changes.
     * EmptyMsg leaves the state as it is.
     */
    sealed interface Msg {
        class NewStateMsg(val newState: AboutPickupPointStore.DataState) : Msg
        class ErrorMsg(val err: Throwable) : Msg
        object EmptyMsg : Msg
    }

    sealed interface Action {
        object InitAction : Action
    }

    /**
     * Each call builds a new, independent store. The anonymous object delegates every Store member
     * to the factory-made store and only adds the AboutPickupPointStore type.
     */
    fun create(
        pickupPointId: String,
        cartProducts: List<CartProduct>,
        location: GeoPoint?,
    ): AboutPickupPointStore =
        object : AboutPickupPointStore,
            Store<AboutPickupPointStore.Intent2, AboutPickupPointStore.State, AboutPickupPointStore.Label> by storeFactory.create<AboutPickupPointStore.Intent2, Action, Msg, AboutPickupPointStore.State, AboutPickupPointStore.Label>(
                name = "NewAboutShopStore",
                initialState = AboutPickupPointStore.State(
                    dataState = AboutPickupPointStore.DataState.Loading(
                        pickupPointId = pickupPointId,
                        cartProducts = cartProducts
                    ),
                    location = location
                ),
                bootstrapper = SimpleBootstrapper(Action.InitAction),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}

    /**
     * It is an inner class so it can reach the enclosing factory's pickupPointsDataSource.
     */
    private inner class ExecutorImpl :
        CoroutineExecutor<AboutPickupPointStore.Intent2, Action, AboutPickupPointStore.State, Msg, AboutPickupPointStore.Label>() {
        override fun executeIntent(
            intent: AboutPickupPointStore.Intent2,
        ) {
            super.executeIntent(intent)
            when (intent) {
                AboutPickupPointStore.Intent2.RetryIntent -> {
                    val state = state()
                    val dataState = state.dataState
                    // Retry acts only from Error; in Loading or Ready the intent is ignored.
                    if (dataState is AboutPickupPointStore.DataState.Error) {
                        // The order matters because the InitAction handler reads state() and
                        // fetches only from Loading. For example, Error(previousState =
                        // Loading("7", cart)) is first restored to Loading("7", cart), and then
                        // the forwarded InitAction fetches point "7" again.
                        dispatch(
                            Msg.NewStateMsg(dataState.previousState)
                        )
                        forward(Action.InitAction)
                    }
                }
            }
        }

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when (action) {
                Action.InitAction -> {
                    val currentState = state()

                    val initDataState = currentState.dataState

                    // Only Loading triggers a fetch, so an InitAction that arrives in Error or
                    // Ready makes no request.
                    when (initDataState) {
                        is AboutPickupPointStore.DataState.Error -> {

                        }

                        is AboutPickupPointStore.DataState.Loading -> {

                            // The fetch runs in the executor's coroutine scope, which MVIKotlin
                            // cancels when the store is disposed.
                            scope.launch {

                                // The point result and the delivery result are checked separately,
                                // so a delivery failure alone does not fail the screen.
                                val (pickupPointResult, deliveryDetailsResult) =
                                    pickupPointsDataSource.fetchPickupPointWithDelivery(
                                        initDataState.pickupPointId,
                                        initDataState.cartProducts
                                    )
                                if (pickupPointResult is Result2.Success && deliveryDetailsResult is Result2.Success) {
                                    dispatch(
                                        Msg.NewStateMsg(
                                            AboutPickupPointStore.DataState.Ready(
                                                pickupPoint = pickupPointResult.value,
                                                deliveryDetails = deliveryDetailsResult.value
                                            )
                                        )
                                    )
                                } else if (pickupPointResult is Result2.Success && deliveryDetailsResult is Result2.Failure) {
                                    // If the point loaded but delivery failed, the state still
                                    // becomes Ready with null deliveryDetails, and the delivery
                                    // error is dropped.
                                    dispatch(
                                        Msg.NewStateMsg(
                                            AboutPickupPointStore.DataState.Ready(
                                                pickupPoint = pickupPointResult.value,
                                                deliveryDetails = null
                                            )
                                        )
                                    )
                                    // todo notify
                                } else if (pickupPointResult is Result2.Failure) {
                                    // A failed point lookup becomes ErrorMsg whatever the delivery
                                    // result was. The reducer then wraps the Loading phase that
                                    // retry will restore.
                                    dispatch(
                                        Msg.ErrorMsg(pickupPointResult.error)
                                    )
                                }
                            }
                        }

                        is AboutPickupPointStore.DataState.Ready -> {

                        }
                    }
                }
            }
        }
    }

    private object ReducerImpl : Reducer<AboutPickupPointStore.State, Msg> {
        override fun AboutPickupPointStore.State.reduce(msg: Msg): AboutPickupPointStore.State {
            // For ErrorMsg, `dataState` is the phase before the error, which is always Loading
            // here, since only Loading fetches.
            return when (msg) {
                is Msg.ErrorMsg -> withDataState(
                    dataState = AboutPickupPointStore.DataState.Error(
                        previousState = dataState,
                        error = msg.err
                    )
                )

                Msg.EmptyMsg -> this

                is Msg.NewStateMsg -> withDataState(
                    dataState = msg.newState
                )
            }
        }
    }
}
