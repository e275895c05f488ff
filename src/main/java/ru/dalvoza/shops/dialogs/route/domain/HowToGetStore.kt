/*
 * Declares the route dialog's store contract, where each state carries a shop.
 */
package ru.dalvoza.shops.dialogs.route.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.shop.Shop

interface HowToGetStore : Store<HowToGetStore.Intent, HowToGetStore.State, HowToGetStore.Label> {

    sealed interface Intent

    /**
     * Starts as Preloaded and becomes Ready once details load.
     */
    sealed interface State {
        val shop: Shop

        data class Preloaded(override val shop: Shop) : State
        data class Ready(override val shop: Shop) : State
    }

    sealed interface Label
}
