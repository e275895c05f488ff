/*
 * Epoxy row model that shows one seller's title and passes taps on the row, with the tapped view
 * and the seller, to the callback it was built with.
 */
package ru.dalvoza.presentation.product.seller

import android.view.View
import epoxy.KotlinEpoxyHolder
import ru.dalvoza.design_product.R
import ru.dalvoza.design_product.databinding.ItemProductSellerBinding
import viewmapping.RecommendedItem

data class SellerEpoxyModel(
    val seller: RecommendedItem,
    val onClick: (View, RecommendedItem) -> Unit,
) : KotlinEpoxyHolder<ItemProductSellerBinding>() {

    override val layout: Int
        get() = R.layout.item_product_seller

    // Stable model id is derived from the seller id
    init {
        id(seller.id)
    }

    override val bindBinding: (View) -> ItemProductSellerBinding = ItemProductSellerBinding::bind

    override fun ItemProductSellerBinding.bind() {
        sellerName.text = seller.title
        // The tapped view is passed on so that the caller can anchor a popup to that row.
        root.setOnClickListener { view -> onClick(view, seller) }
    }
}
