/*
 * Immutable state for a favorites bottom sheet, holding its product and callbacks.
 */
package ru.dalvoza.ui

data class FavoriteDialogState(
    val productId: String,
    val onDismissBottomSheet: () -> Unit,
    val onAddToFavoritesClick: () -> Unit
)
