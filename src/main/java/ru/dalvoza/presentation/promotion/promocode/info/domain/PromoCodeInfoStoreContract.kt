/*
 * Declares the store's public contract: a retry intent, a Dismissed label, and three states
 * (loading, an error that keeps the state it replaced, and ready with title and description).
 */
package ru.dalvoza.presentation.promotion.promocode.info.domain

import com.arkivanov.mvikotlin.core.store.Store

interface PromoCodeInfoStoreContract : Store<PromoCodeInfoStoreContract.Intent, PromoCodeInfoStoreContract.State, PromoCodeInfoStoreContract.Label> {
    sealed interface Intent {
        object RetryIntent : Intent
    }

    sealed interface State {
        object LoadingState : State
        /**
         * previousState is the state that was current when the error happened, so a retry can go
         * back to it.
         */
        data class Error(val previousState: State, val error: Throwable) : State
        data class Ready(
            val title: String,
            val description: String
        ) : State
    }

    sealed interface Label {
        object Dismissed : Label
    }
}
