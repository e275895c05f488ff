/*
 * Previews the quick-purchase dialog in QaTheme using a sample product in size "2". Every callback
 * is empty, so interacting with the preview does nothing.
 */
package ru.dalvoza.presentation.product.quickpurchase.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.checkout.CartItem
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.cart.ProductAvailability
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.catalog.SampleProductFactory.createSampleProduct
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseProductScreenDetails
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchaseProductState
import ru.dalvoza.presentation.ui.QaTheme

@Preview(showBackground = true)
@Composable
private fun QuickPurchaseDialogPreview() = QaTheme {
    val sampleProduct = createSampleProduct()
    val size = ProductSizeQuantity(size = "2", quantity = 5)
    // Zero total quantity, empty pickup maps and no sellers match inStock = false on the cart item
    // below.
    val availability = ProductAvailability(
        size = size.size,
        totalQuantity = 0,
        pickupNowQuantities = emptyMap(),
        pickupQuantities = emptyMap(),
        sellers = listOf()
    )
    val sampleProductCartItem = CartItem(
        id = "",
        product = sampleProduct,
        sizeQuantity = size,
        barcode = "",
        productAvailability = availability,
        inStock = false
    )

    // Calls the dialog content directly with a Ready state, so no view model, store or instance
    // keeper is needed.
    QuickPurchaseDialogContent(
        QuickPurchaseProductScreenDetails(
        state = QuickPurchaseProductState.Ready(
            productView = sampleProductCartItem,
            onProduct = { _, _ -> },
            addToCart = {},
            onDismiss = {},
            onShare = {},
            onPickUp = {}
        ),
        onDismissRequest = {}
    ), NumberFormatter())
}
