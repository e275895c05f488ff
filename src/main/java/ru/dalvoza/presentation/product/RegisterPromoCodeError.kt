/*
 * Handles any Throwable by calling view.showError(), ignoring the throwable's details.
 */
package ru.dalvoza.presentation.product

internal class RegisterPromoCodeError(private val view: ProductView) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) = view.showError()
}
