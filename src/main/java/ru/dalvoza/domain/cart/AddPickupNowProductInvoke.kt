/*
 * Adds a scanned cart item to the check as a suspend extension on AddPickupNowProduct. A
 * checkDataSource lookup for the product and size picks the strategy: a result of 0 adds both the
 * product and its barcode, and any other result adds only the barcode. Each Rx step is bridged
 * with await, so the steps run strictly in order and an Rx error surfaces as an exception. After a
 * successful add, notifyCheckChanged.clearCheck is signalled.
 */
package ru.dalvoza.domain.cart

import app.checkout.BarcodeCheckUseCase
import app.checkout.BarcodeRequest
import app.checkout.CartItem
import app.checkout.CheckProductUseCase
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.rx2.rxSingle
import ru.dalvoza.core.rx.CoroutineDefaults
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.check.CheckAddProductStrategy

suspend fun AddPickupNowProduct.invokeSuspend(checkProduct: CartItem) {
    val product = checkProduct.product
    val size = checkProduct.sizeQuantity
    val employeeId =
        checkDataSource.checkProduct(product.productId, size.size).await()
    val barcode = checkProduct.barcode

    val strategy = when (employeeId) {
        0 -> CheckAddProductStrategy.BARCODE_AND_PRODUCT
        else -> {
            @Suppress("UNCHECKED_CAST")
            val status = checkDataSource.loadStatus()
                .await() as List<BarcodeRequest>

            val productsWithBarcode = status.filter { it.barcode == barcode }
            // A barcode already used as often as the requested quantity blocks the add. For
            // example, quantity 2 with two matching status entries throws, while one matching
            // entry proceeds.
            if (productsWithBarcode.size >= checkProduct.sizeQuantity.quantity) {
                throw NotEnoughSizeBalanceException()
            }
            CheckAddProductStrategy.BARCODE
        }
    }
    val barcodeParams = BarcodeCheckUseCase.BarcodeCheckParams(
        barcode,
        product.productId,
        size.size
    )
    when (strategy) {
        CheckAddProductStrategy.BARCODE -> {
            // clearCheck runs in doOnComplete, so it fires only if the barcode add completes.
            addBarcode(barcodeParams)
                .doOnComplete { notifyCheckChanged.clearCheck(Empty) }
                .await()
        }
        CheckAddProductStrategy.BARCODE_AND_PRODUCT -> {
            val productParams = CheckProductUseCase.CheckProductParams(
                product.productId,
                size.size
            )
            val availability = checkProduct.productAvailability
            // The cart add is attempted only when stock is above zero. At 0 it is skipped, but the
            // catalog product and barcode are still added.
            if (availability.totalQuantity > 0) {
                // Only this single availability is passed. The cart add therefore finds a balance
                // only if its size equals size.size.orEmpty(); otherwise the balance counts as 0
                // and NotEnoughSizeBalanceException aborts the flow before the catalog step.
                rxSingle(CoroutineDefaults.dispatcher) {
                    addProductToCart.invokeSuspend(
                        productId = product.productId,
                        size = size.size.orEmpty(),
                        availabilities = listOf(
                            availability
                        )
                    )
                }.await()
            }
            addCatalogProduct(productParams).await()
            addBarcode(barcodeParams)
                .await()
            // This runs only after both awaits succeed.
            notifyCheckChanged.clearCheck(Empty)
        }
    }
}

/**
 * These operator wrappers let the use cases be called like functions; each one forwards to
 * execute.
 */
private operator fun BarcodeCheckUseCase.invoke(params: BarcodeCheckUseCase.BarcodeCheckParams) = execute(params)

private operator fun CheckProductUseCase.invoke(params: CheckProductUseCase.CheckProductParams) = execute(params)
