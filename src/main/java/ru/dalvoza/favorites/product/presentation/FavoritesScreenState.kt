/*
 * Holds what the favorites screen renders: the sign-in status and the product list.
 */
package ru.dalvoza.favorites.product.presentation

import app.ui.catalog.ProductListView

data class FavoritesScreenState(
    val isAuthorized: Boolean,
    val productList: ProductListView
)
