package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.ui

import androidx.compose.runtime.Composable

// Preview content for the default available state
internal val availableStatePreviewContent: @Composable () -> Unit = {
    Content(previewAvailableState())
}
