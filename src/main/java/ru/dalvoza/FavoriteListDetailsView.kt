package ru.dalvoza

import ru.dalvoza.FavoriteListDetailsView.ProductAddedCallback as ProductAddedListener

interface FavoriteListDetailsView {
    fun showTitle(title: String)
    /**
     * The view is given a listener to report products added from the details.
     */
    fun showDetails(addedListener: ProductAddedListener)

    interface ItemClickListener {
        fun onItemClick(productId: String)
    }

    /**
     * Told when the flow has added a product to a list, and when it has created a new list.
     */
    fun interface ProductAddedCallback {
        fun onProductAdded()
        fun onListCreated() {}
    }

    interface FavoriteListDetailsCallbacks {
        fun showLoading()
        fun hideLoading()
        fun showError(throwable: Throwable)
        fun showMessage(message: String)
    }
}
