/*
 * Opens the gallery at the tapped index with every product image mapped through MediaMapper. It
 * does nothing when the product has no images, and it passes the index on unchanged.
 */
package ru.dalvoza.presentation.product

import viewmapping.MediaMapper

class PreviewSelectionHandler(
    private val fragment: ProductFragment
) : (Number) -> Unit {
    override fun invoke(index: Number) {
        val idx = index.toInt()
        val productPresenter = fragment.presenter
        val images = productPresenter.requireProduct().images
        if (images.isNotEmpty()) {
            productPresenter.view.showGallery(
                idx, MediaMapper.toMediaItems(images)
            )
        }
    }
}
