/*
 * When run, focuses the fragment's shop map on the given shop id, with or without animation.
 */
package ru.dalvoza.shops

class ShopFocusRunnable(
    private val fragment: ShopsFragment,
    private val shopId: String,
    private val animate: Boolean
) : Runnable {
    override fun run() {
        val map = fragment.cvShopMap
        map.focusMarker(shopId, animate)
    }
}
