/*
 * Maps a Shop to a Single of referral link description by asking the factory's referralLinkFactory
 * for a cart link built from the item's product id, chosen size and barcode, with the shop's id as
 * the outlet.
 */
package ru.dalvoza.presentation.product.quickpurchase.domain

import io.reactivex.Single
import app.checkout.CartItem
import referral.ReferralLinkDescription
import ru.dalvoza.domain.shop.Shop

internal class GenerateReferralLinkOnShop(
    private val checkProduct: CartItem,
    private val factory: QuickPurchaseProductStoreFactory
) : (Shop) -> Single<ReferralLinkDescription> {

    override fun invoke(p1: Shop): Single<ReferralLinkDescription> {
        return factory.referralLinkFactory.cart(
            productId = checkProduct.product.productId,
            chosenProductSize = checkProduct.sizeQuantity.size,
            barcode = checkProduct.barcode,
            outlet = p1.id
        )
    }

}
