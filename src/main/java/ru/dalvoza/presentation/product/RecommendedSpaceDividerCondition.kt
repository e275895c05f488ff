/*
 * Returns true from the last index of the recommended adapter's current snapshot onward. With 5
 * items, positions 4 and above give true and 0 to 3 give false.
 */
package ru.dalvoza.presentation.product

class RecommendedSpaceDividerCondition(
    private val fragment: ProductFragment
) : (Number) -> Boolean {
    override fun invoke(position: Number): Boolean {
        val index = position.toInt()
        val adapter = fragment.recommendedAdapter
        return index >= adapter.differ.snapshot().size - 1
    }
}
