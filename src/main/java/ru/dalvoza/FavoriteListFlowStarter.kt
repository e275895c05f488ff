package ru.dalvoza

import ru.dalvoza.FavoriteListDetailsView.ProductAddedCallback as ProductAddedListener

/**
 * Runs the "add to a favourites list" flow from the list details screen: the details view under
 * the names the screen uses.
 */
interface FavoriteListFlowStarter : FavoriteListDetailsView {

    /**
     * Starts the flow for [productId]: its title and the lists to choose from.
     */
    fun start(productId: String) = showTitle(productId)

    fun setOnProductAddedListener(listener: ProductAddedListener) = showDetails(listener)

    /**
     * What the flow reports back to its screen.
     */
    interface Callbacks : FavoriteListDetailsView.FavoriteListDetailsCallbacks
}
