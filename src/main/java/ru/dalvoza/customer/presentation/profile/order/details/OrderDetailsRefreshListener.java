/*
 * Connects the swipe-to-refresh gesture to the order details presenter. Each pull reloads the
 * order, either by number or directly.
 */
package ru.dalvoza.customer.presentation.profile.order.details;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class OrderDetailsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final OrderDetailsPresenter presenter;

    public OrderDetailsRefreshListener(final OrderDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        OrderDetailsPresenter presenter = this.presenter;
        // Reload by number when one is known, otherwise reload the order itself
        if (presenter.orderNumber.length() > 0) {
            presenter.loadOrderByNumber(false);
        } else {
            presenter.loadOrder(false);
        }
    }
}
