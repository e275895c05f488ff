/*
 * Pairs a tab's id and title with the callback run when that tab is clicked.
 */
package ru.pridano.design.compose.designsystem

data class BaseTabItem(
    val id: String,
    val title: String,
    val onClick: () -> Unit,
)
