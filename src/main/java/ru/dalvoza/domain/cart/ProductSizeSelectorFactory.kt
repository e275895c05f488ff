package ru.dalvoza.domain.cart

/**
 * Stateless, so one object serves all callers, but get() still returns a new selector.
 */
object ProductSizeSelectorFactory : L8.c_2<ProductSizeSelector> {
    override fun get() = ProductSizeSelector()
}
