/*
 * Declares the shop detail store's contract: a Retry intent, an Exit label, and Loading, Ready or
 * Error states. Error keeps the state it replaced.
 */
package ru.dalvoza.detail.domain

import com.arkivanov.mvikotlin.core.store.Store
import geo.GeoPoint
import ru.dalvoza.domain.shop.Shop

interface ShopDetailStore : Store<ShopDetailStore.Intent, ShopDetailStore.State, ShopDetailStore.Label> {
    sealed interface Intent {
        data object Retry : Intent
    }

    sealed interface Label {
        data object Exit : Label
    }

    sealed interface State {
        data object Loading : State
        data class Ready(val shop: Shop, val userLocation: GeoPoint) : State
        data class Error(val previousState: State, val error: Throwable) : State
    }
}
