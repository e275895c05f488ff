/*
 * Tells whether an index is at or beyond the adapter's last current item.
 */
package ru.dalvoza.favorites.list.change

internal class LastItemPredicate(
    private val fragment: ChangeFavoriteListFragment
) : (Int) -> Boolean {
    override fun invoke(index: Int): Boolean {
        // When the list is empty, size - 1 is -1, so every index counts as last. With 5 items,
        // indexes 4 and above are last.
        return index >= fragment.adapter.differ.getCurrentList().size - 1
    }
}
