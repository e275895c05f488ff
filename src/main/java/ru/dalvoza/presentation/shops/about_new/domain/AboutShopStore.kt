/*
 * Defines the about-shop store contract: a single retry intent, a state that pairs a data phase
 * with an optional location, and a placeholder label.
 */
package ru.dalvoza.presentation.shops.about_new.domain

import geo.GeoPoint
import ru.dalvoza.domain.shop.Shop
import com.arkivanov.mvikotlin.core.store.Store

interface AboutShopStore : Store<AboutShopStore.Intent2, AboutShopStore.State, AboutShopStore.Label> {
    sealed interface Intent2 {

        object RetryIntent : AboutShopStore.Intent2
    }

    data class State(
        val dataState: DataState,
        val location: GeoPoint?,
    )

    sealed interface DataState {

        data class Loading(
            val shopId: String,
        ) : AboutShopStore.DataState

        data class Ready(
            val shop: Shop,
        ) : AboutShopStore.DataState

        /**
         * previousState is the phase that was active when the failure arrived, and RetryIntent
         * dispatches it back.
         */
        data class Error(
            val previousState: AboutShopStore.DataState,
            val error: Throwable,
        ) : AboutShopStore.DataState
    }

    sealed interface Label {

        object NoLabel : AboutShopStore.Label
    }
}
