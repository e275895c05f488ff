/*
 * Pairs a product id with whether that product is marked favorite.
 */
package ru.dalvoza.domain.catalog

data class FavoriteChange(
    val productId: String,
    val isFavorite: Boolean
)
