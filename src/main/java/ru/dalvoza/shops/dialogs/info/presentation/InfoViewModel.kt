/*
 * Declares the shop info dialog's contract: state exposed through a StateHolder, and a flow of
 * InfoAction events describing what the user asked for.
 */
package ru.dalvoza.shops.dialogs.info.presentation

import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.shop.Shop
import state.StateHolder

interface InfoViewModel {

    val state : StateHolder<InfoState>

    val actions: kotlinx.coroutines.flow.Flow<InfoAction>


    sealed interface InfoAction {

        data class OnPhoto(val photos: List<Image>, val position: Int) : InfoAction

        data class MakeRoute(val shop: Shop) : InfoAction

        data class HowToGetThere(val shop: Shop) : InfoAction

        data class OnShop(val shop: Shop) : InfoAction

        // Takes the same pair as the onPromotion callback in InfoState.
        data class CopyPromocode(val promo : PersonalPromotion, val code : String) : InfoAction

    }
}
