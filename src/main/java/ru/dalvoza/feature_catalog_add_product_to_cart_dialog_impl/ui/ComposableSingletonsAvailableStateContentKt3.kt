package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.runtime.Composable

// Preview content for the available state with focus on the discount warning
internal val availableStateWithDiscountFocusPreviewContent: @Composable () -> Unit = {
    Content(
        previewAvailableState()
            .copy(
                sizes = "16.0",
                hasFocusOnDiscountWarning = true,
                content = true,
            ),
    )
}
