package ru.dalvoza.domain.order

import app.checkout.BarcodeRequest
import app.checkout.CheckDataSource
import io.reactivex.Single
import ru.dalvoza.domain.cart.ApplyPromoCodeParams
import usecase.SingleUseCase

class CreateScannedProductsOrder(
    private val checkDataSource: CheckDataSource,
    internal val orderDataSource: OrderDataSource
) : SingleUseCase<CreateScannedProductsOrder.Params, Order>() {

    /**
     * The check status is loaded first, and an order is only requested once it arrives. If loading
     * fails, no order is created.
     */
    override fun execute(params: Params): Single<Order> {
        return checkDataSource.loadStatus().flatMap {
            // A null extraId is passed through as the employee id.
            @Suppress("UNCHECKED_CAST")
            ScannedProductsOrderAction(params, this)(it as List<BarcodeRequest>)
        }
    }

    class Params(
        val preparedOrder: DeliveryChoice.PickupRetail,
        val deliveryPaymentOptionId: String,
        val extraId: String? = null
    ) {
        init {
            // Promo codes without errors are mapped, but the result is not kept
            preparedOrder.cart.promoCodes.filter {
                it.error == null
            }.map {
                ApplyPromoCodeParams(it.code)
            }
        }
    }
}
