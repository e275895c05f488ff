/*
 * Implements every item callback of the cart product delegate with an empty body, so clicks,
 * removals, badge taps, selections and changes on items are all ignored.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details

import ru.dalvoza.cart.CartProductDelegate
import ru.dalvoza.cart.CartProductItem
import ru.dalvoza.domain.cart.CartProduct

class NoOpCartProductListener : CartProductDelegate.ItemListener {
    override fun onItemClick(item: CartProduct) {}
    override fun onItemRemove(item: CartProduct) {}
    override fun onItemBadgeClick(item: CartProductItem) {}
    override fun onItemSelected(item: CartProduct) {}
    override fun onItemChanged(item: CartProduct) {}
}
