/*
 * Callback for delivered page items and for inserted counts against a total.
 */
package ru.dalvoza.presentation.base.recyclerview.paging

interface ItemsListener {
    fun onItems(items: List<Any>)

    fun onItemsRangeInserted(totalCount: Int, insertedCount: Int)
}
