/*
 * Declares the store contract for the favorites screen: one retry intent, a loading or error
 * state, and labels for leaving or reloading.
 */
package ru.dalvoza.favorites.product.domain

import com.arkivanov.mvikotlin.core.store.Store

interface FavoritesStore : Store<FavoritesStore.Intent2, FavoritesStore.State, FavoritesStore.Label> {

    sealed interface Intent2 {
        object RetryIntent : Intent2
    }

    sealed interface State {
        data object Loading : State

        /**
         * previousState keeps the state that the error replaced, so a retry can return to it.
         */
        data class Error(val previousState: State, val error: Throwable) : State
    }

    sealed interface Label {
        data object Exit : Label
        data object ShouldReload : Label
    }

}
