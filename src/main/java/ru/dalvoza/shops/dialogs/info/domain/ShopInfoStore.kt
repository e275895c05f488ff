/*
 * Declares the shop info store contract: state is either Preloaded or Ready, each carrying a Shop,
 * and no intent or label cases are declared.
 */
package ru.dalvoza.shops.dialogs.info.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.shop.Shop

interface ShopInfoStore : Store<ShopInfoStore.Intent, ShopInfoStore.State, ShopInfoStore.Label> {

    sealed interface State {
        val shop: Shop

        data class Ready(override val shop: Shop) : State
        data class Preloaded(override val shop: Shop) : State
    }

    sealed interface Intent

    sealed interface Label
}
