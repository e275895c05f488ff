package ru.dalvoza.favorites.list.product

/**
 * The texts of the add-to-list flow; its messages carry their string resource ids themselves.
 */
class FavoriteListResourceManager
