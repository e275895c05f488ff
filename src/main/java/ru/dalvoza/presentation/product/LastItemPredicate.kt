/*
 * Decoration predicate that treats positions at or past the adapter's final index as the last
 * item.
 */
package ru.dalvoza.presentation.product

import decoration.DecorationPredicate
import ru.dalvoza.presentation.base.DelegationAdapter

class LastItemPredicate(private val abilitiesAdapter: DelegationAdapter) : DecorationPredicate {
    override fun isLastItem(position: Int): Boolean {
        val items = abilitiesAdapter.items as List<*>
        // With an empty list, size - 1 is -1, so every position, even 0, counts as last.
        return position >= items.size - 1
    }
}
