/*
 * Error handler for adding a favourite that ignores every failure.
 */
package ru.dalvoza.customer.presentation.profile.order.details

internal  object AddFavoriteProductIgnoreError : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {}
}
