/*
 * Creates the user documents store by delegating the Store interface to a store built by the
 * factory's storeFactory.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper as Plugins
import ru.dalvoza.domain.UserDocumentsStore.Intent2
import ru.dalvoza.domain.UserDocumentsStore.Label
import ru.dalvoza.domain.UserDocumentsStore.State
import ru.dalvoza.domain.UserDocumentsStoreFactory.Action

/**
 * The store starts in State.UserLoaded, and its bootstrapper sends a single NextStep at startup.
 * Executors come from UserDocumentsExecutorFactory, and reduction goes through
 * UserDocumentsStoreFactory.Reducer.
 */
internal class UserDocumentsStoreWrapper(
    factory: UserDocumentsStoreFactory,
) : UserDocumentsStore,
    MviFeature<Intent2, State, Label> by factory.storeFactory.create(
        name = "UserDocumentsStore",
        initialState = State.UserLoaded,
        bootstrapper = Plugins(
            Action.NextStep,
        ),
        executorFactory = UserDocumentsExecutorFactory(receiver = factory),
        reducer = UserDocumentsStoreFactory.Reducer,
    )
