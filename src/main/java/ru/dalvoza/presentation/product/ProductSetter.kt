/*
 * Stores the emitted value as the presenter's current product. A value that is not a Product
 * throws ClassCastException.
 */
package ru.dalvoza.presentation.product

import ru.dalvoza.domain.catalog.Product

internal class ProductSetter(private val presenter: ProductPresenter) : (Any?) -> Any? {
    override operator fun invoke(p1: Any?) {
        presenter.product = p1 as Product
    }
}
