package ru.dalvoza.favorites.list.product

/**
 * The add-to-list flow's texts, under the name its starter builds them by.
 */
typealias FavoriteListConstants = FavoriteListResourceManager
