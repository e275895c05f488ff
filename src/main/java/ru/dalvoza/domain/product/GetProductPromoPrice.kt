/*
 * Works out a promo price for one product size. The cart reply for the given promocodes is
 * searched for the line with the same product id and size, and that line's promo price is set
 * against the size's regular price to build a ProductPriceInfo. The result always goes through
 * CheckOrderStateMapper.of, which gets null when no line matches, the line has no promo, or the
 * promo has no price.
 */
package ru.dalvoza.domain.product

import io.reactivex.Single
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import optional.CheckOrderStateMapper
import optional.CheckOrderStateValue
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.cart.CartDataSource
import app.support.MathUtils

class GetProductPromoPrice(
    private val dispatchers: SharedInstanceHolder,
    private val cartDataSource: CartDataSource
) {

    operator fun invoke(
        productId: String,
        size: String?,
        promocodes: List<String>
    ): Single<CheckOrderStateValue<ProductPriceInfo>> = rxSingle(CoroutineDefaults.dispatcher) {
        // Sends the product's local cart lines with the codes through getShortCart and waits
        // for the reply.
        val serverResult = with(cartDataSource) {
            getShortCart(getLocalCartProducts(productId, size), promocodes).await()
        }

        // Both product id and size must match, so a null size matches only reply lines whose size
        // is also null.
        val product = serverResult.products
            .firstOrNull { it.product.productId == productId && it.sizeQuantity.size == size }

        var priceInfo: ProductPriceInfo? = null

        val checkoutState = product?.promo
        if (product != null && checkoutState != null) {
            val priceInfoForSize = product.product.getPriceInfoForSize(size)

            val price = checkoutState.price

            if (price != null) {
                // With a regular price of 2000 and a promo price of 1500: 2000 / 100 is 20, 1500 /
                // 20 is 75, so the discount is 100 - 75 = 25.
                val discountPercent =
                    100 - MathUtils.roundToInt(price / (priceInfoForSize.price / 100))

                val promoCodeId = checkoutState.promoDiscount
                val promoCodeName = checkoutState.promoCode

                // A ProductDiscount is built only when both the code name and its discount id are
                // present; otherwise promoCode stays null.
                val promoCode =
                    if (promoCodeId != null && promoCodeName != null)
                        ProductDiscount(promoCodeName, promoCodeId)
                    else null

                // prevPrice keeps the size's regular price so callers can show it next to the
                // promo price.
                priceInfo = ProductPriceInfo(
                    price = price,
                    prevPrice = priceInfoForSize.price,
                    discountPercent = discountPercent,
                    promoCode = promoCode
                )
            }
        }

        CheckOrderStateMapper.of(priceInfo)
    }

}
