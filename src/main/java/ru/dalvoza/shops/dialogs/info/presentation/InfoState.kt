/*
 * Represents the shop info dialog's state as one of two variants, each pairing a Shop with the
 * callbacks the view invokes on user input.
 */
package ru.dalvoza.shops.dialogs.info.presentation

import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.shop.Shop

sealed interface InfoState {

    data class Ready(
        val shop : Shop,
        val onPhoto: (List<Image>, Int) -> Unit,
        val onMakeRoute: () -> Unit,
        val onHowToGetThere: () -> Unit,
        val onShop : () -> Unit,
        val onPromotion: (PersonalPromotion, String) -> Unit,
    ) : InfoState

    /**
     * Holds the same fields as Ready, so consumers tell the two apart only by type.
     */
    data class Preloaded(
        val shop : Shop,
        val onPhoto: (List<Image>, Int) -> Unit,
        val onMakeRoute: () -> Unit,
        val onHowToGetThere: () -> Unit,
        val onShop : () -> Unit,
        val onPromotion: (PersonalPromotion, String) -> Unit,
    ) : InfoState
}
