package ru.dalvoza.presentation.promotion.promocode.info.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

/**
 * Starts in LoadingState; the bootstrapper sends LoadAction once when the store starts, and that
 * action moves the state to Ready.
 */
internal class VelraRioStoreImpl(
    dependencies: VelraRioStoreFactory
) : VelraRioStoreContract,
    Store<
            VelraRioStoreContract.Intent,
            VelraRioStoreContract.State,
            VelraRioStoreContract.Label
            > by dependencies.storeFactory.create(
        name = "VelraRioStore",
        initialState = VelraRioStoreContract.State.LoadingState,
        bootstrapper = SimpleBootstrapper(
            VelraRioStoreFactory.Action.LoadAction
        ),
        executorFactory = dependencies::ExecutorImpl,
        reducer = VelraRioStoreFactory.MessageReducer
    )
