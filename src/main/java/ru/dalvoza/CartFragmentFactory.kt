/*
 * Supplies cart screens to the cart module as new CartFragment instances.
 */
package ru.dalvoza

import cart.CartFragmentProvider
import ru.dalvoza.ui.CartFragment

class CartFragmentFactory : CartFragmentProvider {
    override fun createCartFragment(): CartFragment {
        return CartFragment()
    }
}
