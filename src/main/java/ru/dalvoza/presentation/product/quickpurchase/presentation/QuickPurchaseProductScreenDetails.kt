/*
 * Bundles the UI state with the handler for a dismiss request.
 */
package ru.dalvoza.presentation.product.quickpurchase.presentation

data class QuickPurchaseProductScreenDetails(
    val state: QuickPurchaseProductState,
    val onDismissRequest: () -> Unit,
)
