/*
 * Any error, whatever its type, just calls view.showError().
 */
package ru.dalvoza.presentation.product

internal class ReloadProductPricesError(private val view: ProductView) : Function1<Throwable, Unit> {
    override operator fun invoke(e: Throwable) = view.showError()
}
