/*
 * Answers item-list events by switching tabs on the navigator of the shared AppCoordinator: adding
 * an item selects the "CART" tab and removing one selects "FAVORITES". Neither method uses the
 * router argument.
 */
package ru.dalvoza.customer.presentation

import app.analytics.OpenSource
import app.listeners.ItemListener
import app.navigation.RouterRoot

class CartFavoritesNavigator(private val appCoordinator: AppCoordinator) : ItemListener {

  override fun onItemAdded(router: RouterRoot) {
    appCoordinator.navigator.selectTab("CART", OpenSource.Other)
  }

  override fun onItemRemoved(router: RouterRoot) {
    appCoordinator.navigator.selectTab("FAVORITES", OpenSource.Other)
  }
}
