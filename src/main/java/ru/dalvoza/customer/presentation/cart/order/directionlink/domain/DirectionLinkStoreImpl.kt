package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.rx.Disposable as Subscription
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper as IntentList
import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import app.mvi.store.PickupPointState

/**
 * Every DirectionLinkStore member delegates to feature.
 */
internal class DirectionLinkStoreImpl internal constructor(
    directionLinkStoreFactory: DirectionLinkStoreFactory
): DirectionLinkStore {

    /**
     * The feature starts in EmptyState with Action.Init queued, and results leave as StoreActions.
     */
    val feature: MviFeature<DirectionLinkStore.StoreIntent, DirectionLinkStore.StoreState, DirectionLinkStore.StoreAction> = PickupPointState.Factory.create(
        storeFactory = directionLinkStoreFactory.storeFactory,
        name = "DirectionLinkStore",
        initialState = DirectionLinkStore.StoreState.EmptyState,
        initialNews = IntentList(DirectionLinkStoreFactory.Action.Init),
        executorConstructor = { ru.dalvoza.customer.presentation.cart.order.directionlink.domain.ExecutorImpl() },
        reducer = DirectionLinkStoreFactory.ReducerImpl
    )

    override val state: DirectionLinkStore.StoreState
        get() = feature.state


    override fun dispose() {
        feature.dispose()
    }

    override fun accept(intent: DirectionLinkStore.StoreIntent) {
        feature.accept(intent)
    }

    override fun subscribe(observer: Observer<DirectionLinkStore.StoreState>): Subscription {
        return feature.subscribe(observer)
    }

    override fun observe(observer: Observer<DirectionLinkStore.StoreState>): Subscription {
        return feature.observe(observer)
    }

    /**
     * The Init action is supplied through initialNews, not here.
     */
    override fun init() {
        feature.init()
    }
}
