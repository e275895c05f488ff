package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.OnlineDiscountState

// Shows the discount row only while there is a discount
internal val onlineDiscountRowContent: @Composable AnimatedContentScope.(OnlineDiscountState?) -> Unit = { discount ->
    if (discount != null) {
        // A null discount leaves the animated slot empty, which is what the exit animation runs
        // towards.
        OnlineDiscountRow(onlinePayDiscount = discount)
    }
}
