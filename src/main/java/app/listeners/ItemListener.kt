/*
 * Callbacks that receive the RouterRoot when an item is added or removed.
 */
package app.listeners

import app.navigation.RouterRoot

interface ItemListener {
    fun onItemAdded(routerRoot: RouterRoot)
    fun onItemRemoved(routerRoot: RouterRoot)
}
