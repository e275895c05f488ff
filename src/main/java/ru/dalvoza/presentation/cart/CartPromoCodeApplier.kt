/*
 * Applies a promo code by recalculating the cart with the new code placed before the codes already
 * applied. The products and the bonus choice stay the same. The result is an error if no payment
 * option matches the chosen delivery type. Otherwise it is the error detail attached to the code,
 * if there is one. Otherwise it is a success that carries a new snapshot of the recalculated cart.
 */
package ru.dalvoza.presentation.cart

import android.content.Context
import io.reactivex.Single
import ru.dalvoza.domain.cart.GetCartForProducts
import ru.dalvoza.domain.cart.CartPromoCode as PromoCode
import ru.dalvoza.domain.order.CartDeliveryType
import viewmapping.CartSnapshot
import viewmapping.takeSnapshot

class CartPromoCodeApplier internal constructor(private val context: Context, private val getCartForProducts: GetCartForProducts) {


  fun apply(cart: CartSnapshot, deliveryType: CartDeliveryType, code: String): Single<ApplyResult> =
      getCartForProducts.execute(GetCartForProducts.GetCartForProductsParams(
          cart.products,
          listOf(code) + cart.promoCodes.map(PromoCode::code),
          cart.useBonuses
      )).map {
        it.run {
          val hasDeliveryType = this.paymentOptions.any { it.deliveryType == deliveryType }
          val noDeliveryType = hasDeliveryType.not()
          // If no returned code matches, ignoring case, last throws NoSuchElementException and the
          // Single fails. This lookup runs even when the delivery check will give an error.
          val promoCode = this.promoCodes.last {
            it.code.equals(code, true)
          }
          fun handlePromoCode(): ApplyResult {
              val error = promoCode.error
              return if (error != null) {
                ApplyResult.ErrorResult(error.detail)
              } else {
                ApplyResult.SuccessResult(it.takeSnapshot())

              }
          }
          // The delivery-type error takes precedence over any error attached to the code.
          if (noDeliveryType) {
            ApplyResult.ErrorResult(context.getString(R.string.promo_code_error_cart_only_for_pickup))
          } else {
            handlePromoCode()
          }
        }
      }

  sealed class ApplyResult {
    class SuccessResult(val cart: CartSnapshot) : ApplyResult()
    class ErrorResult(val errorMessage: String) : ApplyResult()
  }
}
