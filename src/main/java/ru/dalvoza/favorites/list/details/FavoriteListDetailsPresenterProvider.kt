package ru.dalvoza.favorites.list.details

/**
 * The providers the favourite list details presenter is built from.
 */
typealias FavoriteListDetailsPresenterProvider = ListDetailsFactory
