/*
 * Reads the host fragment's "product_id" string argument and passes it to the flow starter's
 * callback; a missing bundle, id or callback makes it do nothing.
 */
package ru.dalvoza.favorites.list

import ru.dalvoza.FavoriteChooseContract

internal class FavoriteListFlowStarterImplInitMVPAddToFavoriteListView1(
    private val outer: FavoriteListFlowStarterImpl
) : () -> Unit {
    override fun invoke() {
        val arguments = outer.hostFragment.arguments
        if (arguments != null) {
            val string = arguments.getString("product_id")
            if (string != null) {
                val callback: FavoriteChooseContract.Callback? = outer.callback
                if (callback != null) {
                    callback.onItemClick(string)
                }
            }
        }
    }
}
