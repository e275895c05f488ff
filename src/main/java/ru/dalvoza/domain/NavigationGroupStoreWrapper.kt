/*
 * Builds the navigation-group store by delegating the Store interface to a store created by the
 * factory's storeFactory.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper as Plugins
import ru.dalvoza.domain.AnalyticsEvent.Action
import ru.dalvoza.domain.AnalyticsEvent.Intent2
import ru.dalvoza.domain.AnalyticsEvent.State

/**
 * The initial state wraps the factory's navigationGroup, each executor is a fresh ExecutorImpl
 * from NavigationGroupStoreExecutorFactory, and reduction goes through
 * NavigationGroupStoreReducer.
 */
internal class NavigationGroupStoreWrapper(
    store: NavigationGroupStoreFactory,
) : AnalyticsEvent,
    MviFeature<Intent2, State, Action> by store.storeFactory.create0(
        name = "NavigationGroupStore",
        initialState = State(store.navigationGroup),
        plugins = Plugins(),
        executorFactory = NavigationGroupStoreExecutorFactory(receiver = store),
        reducer = NavigationGroupStoreFactory.NavigationGroupStoreReducer,
    )
