/*
 * Models the dialog's two UI states; each carries the shop plus the callbacks the view invokes to
 * request a route or open a photo.
 */
package ru.dalvoza.shops.dialogs.route.presentation

import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop

sealed interface ScreenState {
    data class Preloaded(
        val shop: Shop,
        val onMakeRoute: () -> Unit,
        val onPhotoClicked: (photos: List<Image>, position: Int) -> Unit,
    ) : ScreenState

    data class Ready(
        val shop: Shop,
        val onMakeRoute: () -> Unit,
        val onPhotoClicked: (photos: List<Image>, position: Int) -> Unit,
    ) : ScreenState
}
