/*
 * Implements DirectionLinkStore by delegating every Store member to an inner MVIKotlin store
 * created by DirectionLinkStoreFactory's storeFactory. The inner store starts in EmptyState, and
 * its bootstrapper emits PickUpCartAction when the store is initialized. The factory's
 * ExecutorImpl handles that action, and ReducerImpl folds the dispatched messages into state.
 * Results reach callers as StoreAction labels, so observers subscribe through labels rather than
 * states.
 */
package ru.dalvoza.customer.presentation.cart.order.directionlink.domain

import com.arkivanov.mvikotlin.core.rx.Observer
import com.arkivanov.mvikotlin.core.rx.Disposable as Subscription
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper as IntentList
import com.arkivanov.mvikotlin.core.store.Store as MviFeature

/**
 * The executorFactory lambda creates a new ExecutorImpl from this factory for the inner store.
 */
internal class DirectionLinkStoreImpl internal constructor(
    directionLinkStoreFactory: DirectionLinkStoreFactory
): DirectionLinkStore {

    /**
     * The feature starts in EmptyState with Action.PickUpCartAction queued, and results leave as StoreActions.
     */
    val feature: MviFeature<DirectionLinkStore.StoreIntent, DirectionLinkStore.StoreState, DirectionLinkStore.StoreAction> = directionLinkStoreFactory.storeFactory.create(
        name = "DirectionLinkStore",
        initialState = DirectionLinkStore.StoreState.EmptyState,
        bootstrapper = IntentList(DirectionLinkStoreFactory.Action.PickUpCartAction),
        executorFactory = { directionLinkStoreFactory.ExecutorImpl() },
        reducer = DirectionLinkStoreFactory.ReducerImpl
    )

    override val state: DirectionLinkStore.StoreState
        get() = feature.state

    override val isDisposed: Boolean
        get() = feature.isDisposed


    override fun dispose() {
        feature.dispose()
    }

    /**
     * Intents go straight to the inner store. DefaultIntent is the only intent the contract
     * defines.
     */
    override fun accept(intent: DirectionLinkStore.StoreIntent) {
        feature.accept(intent)
    }

    override fun states(observer: Observer<DirectionLinkStore.StoreState>): Subscription {
        return feature.states(observer)
    }

    /**
     * Labels are where SelectDelivery or ErrorAction arrive, so this is the subscription callers
     * need for results.
     */
    override fun labels(observer: Observer<DirectionLinkStore.StoreAction>): Subscription {
        return feature.labels(observer)
    }

    /**
     * The PickUpCartAction is supplied through the bootstrapper, not here.
     */
    override fun init() {
        feature.init()
    }
}
