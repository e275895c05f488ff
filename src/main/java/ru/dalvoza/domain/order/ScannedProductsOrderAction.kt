package ru.dalvoza.domain.order

import app.checkout.BarcodeRequest
import io.reactivex.Single

internal class ScannedProductsOrderAction(
    private val params: CreateScannedProductsOrder.Params,
    private val createScannedProductsOrder: CreateScannedProductsOrder
) : (List<BarcodeRequest>) -> Single<Order> {

    override fun invoke(barcodeProducts: List<BarcodeRequest>): Single<Order> {
        // The scanned barcodes are used only when the prepared order has no products of its own.
        val products = params.preparedOrder.productBalance.takeUnless { it.isEmpty() }
            ?: barcodeProducts.map { BarcodeItem(it.barcode, 1) }
        // params.extraId fills the assistantCode slot.
        return createScannedProductsOrder.orderDataSource.submitScannedOrder(
            params.preparedOrder,
            products,
            params.deliveryPaymentOptionId,
            params.extraId,
        )
    }
}
