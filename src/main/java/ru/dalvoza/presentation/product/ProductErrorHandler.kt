/*
 * Sends a failure to the view. A NotFoundException shows the not-found state with its message, and
 * any other Throwable goes to showError.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.NotFoundException

internal class ProductErrorHandler(private val presenter: ProductPresenter) : (Any?) -> Any? {
    override fun invoke(p1: Any?) {
        val t = p1 as Throwable
        if (t is NotFoundException) {
            presenter.view.showNotFound(t.message)
        } else {
            presenter.view.showError(t)
        }
    }
}
