package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.OnlineDiscountState

// The animated content only changes when a discount appears or disappears
internal val discountRowContentKey: (OnlineDiscountState?) -> Boolean = { discount ->
    discount != null
}
