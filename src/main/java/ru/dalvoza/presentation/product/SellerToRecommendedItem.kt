/*
 * Converts each ProductSeller into the matching RecommendedItem variant, copying its fields one to
 * one.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.cart.ProductSeller
import viewmapping.RecommendedItem

internal object SellerToRecommendedItem : Function1<ProductSeller, RecommendedItem> {
    /**
     * With no else branch, Full and Brief must cover every ProductSeller.
     */
    override operator fun invoke(seller: ProductSeller): RecommendedItem = when (seller) {
        is ProductSeller.Full -> with(seller) { RecommendedItem.Full(id, name, legalName, inn, kpp, ogrn, address, ownershipForm) }
        is ProductSeller.Brief -> with(seller) { RecommendedItem.Brief(id, name, rating) }
    }
}
