/*
 * Creates the pickup point store with MVIKotlin. The bootstrapper sends Init, which loads points
 * only while data is Idle and afterwards publishes the current region as a label. Intents either
 * retry after an error or toggle the type filter. The executor turns all work into Msg values, and
 * only the Reducer turns a Msg into new State. Retry restores the state saved in Error and
 * re-sends Init, which reloads only if that restored state is Idle.
 */
package ru.dalvoza.pickup_point.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import points.PickupPointDataSource
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthRegionsRepository

internal class PickupPointStoreFactory(
    private val storeFactory: StoreFactory,
    private val dataSource: PickupPointDataSource,
    private val getRegion: AuthRegionsRepository,
) {

    private sealed interface Action {
        object Init : Action
    }

    private sealed interface Msg {
        class DataStateChanged(val newDataState: PickupPointStore.DataState) : Msg
        class StateChanged(val newState: PickupPointStore.State) : Msg
        class Failed(val err: Throwable) : Msg
    }

    /**
     * The anonymous object delegates all Store behaviour to the MVIKotlin store, so it satisfies
     * PickupPointStore without extra code; each call builds a new store starting Idle with no
     * filter.
     */
    fun create(): PickupPointStore = object :
        PickupPointStore, Store<PickupPointStore.Intent, PickupPointStore.State, PickupPointStore.Label> by storeFactory.create(
            name = "PickupPointStore",
            initialState = PickupPointStore.State(
                onlyPointsOfType = null,
                dataState = PickupPointStore.DataState.Idle
            ),
            bootstrapper = SimpleBootstrapper(Action.Init),
            executorFactory = { ExecutorImpl() },
            reducer = Reducer
        ) {}

    /**
     * Failed wraps the current data state, e.g. Idle plus Failed(e) gives Error(previousState =
     * Idle, error = e); StateChanged replaces the whole state.
     */
    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<PickupPointStore.State, Msg> {
        override fun PickupPointStore.State.reduce(msg: Msg): PickupPointStore.State {
            return when (msg) {
                is Msg.DataStateChanged -> copy(dataState = msg.newDataState)

                is Msg.StateChanged -> msg.newState

                is Msg.Failed -> copy(
                    dataState = PickupPointStore.DataState.Error(
                        previousState = dataState,
                        error = msg.err
                    )
                )
            }
        }
    }

    private inner class ExecutorImpl :
        CoroutineExecutor<PickupPointStore.Intent, Action, PickupPointStore.State, Msg, PickupPointStore.Label>() {
        override fun executeAction(
            action: Action,
        ) {
            super.executeAction(action)
            // Init does nothing when data is already Ready or Error.
            val dataState = state().dataState
            when (dataState) {
                PickupPointStore.DataState.Idle -> {
                    // The load runs in the executor's coroutine scope, so executeAction returns
                    // before any points arrive.
                    scope.launch {
                        val pointsResult = dataSource.getPickupPoints()
                        when (pointsResult) {
                            is Result2.Success ->
                                dispatch(
                                    Msg.DataStateChanged(
                                        PickupPointStore.DataState.Ready(
                                            pickupPoints = pointsResult.value
                                        )
                                    )
                                )

                            is Result2.Failure -> {
                                // Failure is stored as Error, but the coroutine still goes on to
                                // fetch and publish the region below.
                                dispatch(Msg.Failed(pointsResult.error))
                            }
                        }
                        // Suspends until the Rx region source yields a value.
                        val lastRegion =
                            getRegion.observeRegions.await()
                        // Waits 300 ms after the region arrives before publishing the label.
                        delay(300)
                        publish(PickupPointStore.Label.RegionSelected(region = lastRegion!!))
                    }
                }

                is PickupPointStore.DataState.Error -> {}

                is PickupPointStore.DataState.Ready -> {}
            }
        }

        override fun executeIntent(intent: PickupPointStore.Intent) {
            super.executeIntent(intent)
            val state = state()
            when (intent) {
                PickupPointStore.Intent.Retry -> {
                    // Retry only acts on Error; in Idle or Ready it is ignored.
                    when (val st = state.dataState) {
                        is PickupPointStore.DataState.Error -> {
                            // Restoring previousState first lets the forwarded Init see Idle and
                            // start loading again.
                            dispatch(Msg.DataStateChanged(st.previousState))
                            forward(Action.Init)
                        }

                        else -> {}
                    }
                }

                is PickupPointStore.Intent.SelectPointsType -> {
                    // Selecting the type that is already set clears the filter to null; any other
                    // type replaces it.
                    val newType = intent.pointsType.let {
                        if (it == state.onlyPointsOfType) null else it
                    }
                    // The whole state is replaced by a copy of the snapshot read above, so its
                    // dataState is written back as it was at that moment.
                    dispatch(Msg.StateChanged(state.copy(onlyPointsOfType = newType)))
                }
            }
        }
    }

    /**
     * Lets a holder expose the factory so callers can create stores without building one
     * themselves.
     */
    interface StoreProvider {
        fun getStoreFactory(): PickupPointStoreFactory
    }
}
