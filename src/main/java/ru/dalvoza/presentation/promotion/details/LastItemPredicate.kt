/*
 * True for the products adapter's last position or any later one. With 5 items, positions from 4
 * match; with no list, size counts as 0, so every position matches.
 */
package ru.dalvoza.presentation.promotion.details

internal class LastItemPredicate(
    private val fragment: PromotionFragment
) : (Int) -> Boolean {

    override operator fun invoke(position: Int): Boolean {
        return position >= (fragment.productsAdapter.differ.currentList?.size ?: 0) - 1
    }

}
