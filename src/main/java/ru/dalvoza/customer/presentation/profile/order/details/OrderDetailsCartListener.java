/*
 * Stores the order details fragment so it can act as a cart product listener; it declares nothing
 * beyond the constructor.
 */
package ru.dalvoza.customer.presentation.profile.order.details;

import ru.dalvoza.cart.CartProductDelegate;

public final class OrderDetailsCartListener implements CartProductDelegate.Listener {
    public final OrderDetailsFragment fragment;

    public OrderDetailsCartListener(final OrderDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
