/*
 * Builds the new cart list once, at construction, and exposes it as entries. clear does not empty
 * anything; it hands that list to the commit action, which persists it.
 */
package ru.dalvoza.data.cart

class PendingCartUpdate(
    apply: () -> List<ProductSizeCounts>,
    commit: (List<ProductSizeCounts>) -> Unit,
) : CartStore {
    private val products: List<ProductSizeCounts> = apply.invoke()
    private val commitAction: (List<ProductSizeCounts>) -> Unit  = commit

    override val items: ArrayList<CartProductEntry>
        get() = CartSizeMapper.toCartEntries(products)

    override fun clear() {
        commitAction.invoke(products)
    }

}
