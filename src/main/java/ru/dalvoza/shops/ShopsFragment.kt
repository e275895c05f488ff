package ru.dalvoza.shops

/**
 * The shops screen (map and list), as the routers and listeners outside the ui package name it.
 */
typealias ShopsFragment = ru.dalvoza.shops.ui.ShopsFragment
