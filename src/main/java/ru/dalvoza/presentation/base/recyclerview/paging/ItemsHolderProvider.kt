/*
 * Returns the adapter differ's current list, or an empty list if null.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

@Suppress("UNCHECKED_CAST")
internal class ItemsHolderProvider(private val adapter: PagingDelegationAdapter) : Function0<Any> {

    override fun invoke(): Any = adapter.asyncListDiffer.currentList ?: emptyList<Any>()
}
