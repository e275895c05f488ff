/*
 * Builds the orders pager's pages from a list of page kinds. Each position maps to an OrdersPage,
 * and each page makes a new OrdersFragment in its mode. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is resumed.
 */
package ru.dalvoza.customer.presentation.profile.order.pager

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import ru.dalvoza.customer.presentation.profile.order.OrdersFragment
import ru.dalvoza.customer.presentation.profile.order.OrdersMode

/**
 * The orders pager's pages: the customer's orders and their sales, each an [OrdersFragment] in its mode.
 */
class OrdersPagerAdapter(fragmentManager: FragmentManager) :
    FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * getCount and getItem both read this list, so it must be set before the pager asks for pages.
     */
    var items: List<OrdersPage> = emptyList()

    override fun getCount(): Int = items.size

    override fun getItem(position: Int): Fragment = when (items[position]) {
        OrdersPage.ORDERS -> OrdersFragment.create()
        // A sales page passes SalesListMode under "order_type"; an orders page uses
        // OrdersFragment.create().
        OrdersPage.SALES -> OrdersFragment().apply { arguments = bundleOf("order_type" to OrdersMode.SalesListMode) }
    }

    enum class OrdersPage { ORDERS, SALES }
}
