/*
 * Holds the banner's image URLs, title and callbacks; equality compares lambdas by reference.
 */
package ru.dalvoza.customer.presentation.cart.ui

data class FloatingBannerViewModel(
    val backgroundImageUrl: String,
    val foregroundImageUrl: String,
    val title: String,
    val onClick: () -> Unit,
    val onCloseClick: () -> Unit,
)
