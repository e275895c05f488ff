/*
 * Shows one product as a cart-style item row: it formats the current and optional old price once
 * per value, picks the first image at a 90dp pixel width and fills only some fields of
 * BaseItemState, leaving the rest null or zero.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import text.badgeOf as createBadge
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.R
import ru.pridano.design.compose.designsystem.cart.BaseItemRow
import ru.pridano.design.compose.designsystem.cart.BaseItemState

@Composable
internal fun ProductRow(
    vm: ProductRowVm,
    modifier: Modifier = Modifier
) {
    val product = vm.product
    val formatter = remember { NumberFormatter() }
    // Re-formats only when vm.price changes; the formatter itself is created once per composition.
    val priceText = remember(vm.price) { formatter.formatAmount(vm.price) }
    // Null when there is no oldPriceVm, which then also leaves the oldPrice badge empty.
    val oldPriceText = remember(vm.oldPriceVm) { vm.oldPriceVm?.let { formatter.formatAmount(it.price) } }
    val cd_product_name = product.name
    // Density turns 90dp into pixels for urlForWidth, so at density 3.0 the requested width is
    // 270.
    val density = LocalDensity.current

    BaseItemRow(
        state = BaseItemState(
            null,
            title = cd_product_name,
            imageUrl = product.images.firstOrNull()?.urlForWidth(with(density) { 90.dp.roundToPx() } ),
            price = createBadge(stringResource(R.string.price, priceText)),
            null,
            null,
            oldPrice = oldPriceText?.let { createBadge(stringResource(R.string.price, oldPriceText)) },
            null,
            discount = vm.oldPriceVm?.discountPercent?.let {
                // A discount badge appears only when oldPriceVm and its discountPercent are both
                // non-null.
                createBadge(stringResource(R.string.oldPriceDiscount, it.toString()))
            },
            0,
            imageRatio = vm.imageRatio,
            onSelectShopForProduct = { }
        ),
        modifier = modifier
    )
}
