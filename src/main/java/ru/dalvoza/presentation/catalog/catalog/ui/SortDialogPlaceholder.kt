/*
 * Defines a composable lambda that draws nothing when invoked.
 */
package ru.dalvoza.presentation.catalog.catalog.ui

import androidx.compose.runtime.Composable

internal val SortDialogPlaceholder: @Composable () -> Unit = {}
