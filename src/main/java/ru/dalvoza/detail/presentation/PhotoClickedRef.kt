/*
 * Click handler that passes the photo list and tapped position unchanged into an OpenPhotosOutput
 * sent with tryEmit.
 */
package ru.dalvoza.detail.presentation

import ru.dalvoza.domain.common.Image

internal class PhotoClickedRef(private val component: ShopDetailViewModelImpl) : (List<Image>, Int) -> Unit {

    override fun invoke(photos: List<Image>, position: Int) {
        component.intents.tryEmit(ShopDetailComponent.ShopDetailOutput.OpenPhotosOutput(photos, position))
    }

}
