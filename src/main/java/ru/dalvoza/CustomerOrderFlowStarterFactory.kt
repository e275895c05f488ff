/*
 * Builds a CustomerOrderFlowStarter bound to the given base fragment.
 */
package ru.dalvoza

import ru.dalvoza.customer.presentation.cart.order.CustomerOrderFlowStarter
import ru.dalvoza.presentation.base.AbsBaseFragment

interface CustomerOrderFlowStarterFactory {
    fun create(fragment: AbsBaseFragment<*>): CustomerOrderFlowStarter
}
