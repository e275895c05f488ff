/*
 * Immutable state for a size-picker bottom sheet: current choice, options and callbacks.
 */
package ru.dalvoza.ui

data class SelectSizeDialogState(
    val selectedSize: String,
    val availableSizes: List<String>,
    val onSelectSize: (String) -> Unit,
    val onDismissBottomSheet: () -> Unit
)
