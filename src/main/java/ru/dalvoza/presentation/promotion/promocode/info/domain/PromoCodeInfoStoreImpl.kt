/*
 * Builds the concrete store by delegating every Store member to an instance made from the injected
 * factory. The store starts in LoadingState, and the bootstrapper sends LoadAction at start. This
 * fills the Ready state without any intent from the user.
 */
package ru.dalvoza.presentation.promotion.promocode.info.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

internal class PromoCodeInfoStoreImpl(
    dependencies: PromoCodeInfoStoreFactory
) : PromoCodeInfoStoreContract,
    Store<
            PromoCodeInfoStoreContract.Intent,
            PromoCodeInfoStoreContract.State,
            PromoCodeInfoStoreContract.Label
            > by dependencies.storeFactory.create(
        name = "PromoCodeInfoStore",
        initialState = PromoCodeInfoStoreContract.State.LoadingState,
        bootstrapper = SimpleBootstrapper(
            PromoCodeInfoStoreFactory.Action.LoadAction
        ),
        executorFactory = dependencies::ExecutorImpl,
        reducer = PromoCodeInfoStoreFactory.MessageReducer
    )
