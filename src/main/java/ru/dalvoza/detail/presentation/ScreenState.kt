/*
 * Screen-facing states. Ready carries the shop and every click callback the screen needs, Loading
 * carries nothing, and Error carries the failure and a retry callback. As data classes, they
 * include the callbacks in equality.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.promotion.Promotion
import ru.dalvoza.domain.shop.Shop

interface ScreenState {

    data class Ready(
        val shop: Shop,
        val onPhotoClicked: (List<Image>, Int) -> Unit,
        val onPromotionClicked: (Promotion) -> Unit,
        val onHowToGet: () -> Unit,
        val onMakeRoute: () -> Unit,
        val onShare: () -> Unit
    ) : ScreenState
    data object Loading : ScreenState
    data class Error(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : ScreenState
}
