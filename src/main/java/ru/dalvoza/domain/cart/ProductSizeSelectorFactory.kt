/*
 * Singleton Dagger factory whose get returns a new ProductSizeSelector, which has no fields.
 */
package ru.dalvoza.domain.cart

object ProductSizeSelectorFactory : dagger.internal.Factory<ProductSizeSelector> {
    override fun get() = ProductSizeSelector()
}
