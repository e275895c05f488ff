package ru.dalvoza

import ru.dalvoza.favorites.list.details.FavoriteListDetailsFragment.ProductAddedListener

interface FavoriteListDetailsView {
    fun showTitle(title: String)
    /**
     * The view is given a listener to report products added from the details.
     */
    fun showDetails(addedListener: ProductAddedListener)

    interface ItemClickListener {
        fun onItemClick(productId: String)
    }

    interface FavoriteListDetailsCallbacks {
        fun showLoading()
        fun hideLoading()
        fun showError(throwable: Throwable)
        fun showMessage(message: String)
    }
}
