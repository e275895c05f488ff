/*
 * View actions: Open carries a product id and a selected size as strings, and Close carries
 * nothing.
 */
package ru.dalvoza.presentation

sealed class ViewAction {

    data class Open(
        val productId: String,
        val selectedSize: String
    ) : ViewAction()

    object Close : ViewAction()
}
