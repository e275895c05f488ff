package ru.dalvoza.ui

import androidx.compose.runtime.Composable

object ComposableSingletonsFavoriteDialogScreen {
    // Composable content that draws nothing
    @JvmField
    val emptyContent: @Composable () -> Unit = {}
}
