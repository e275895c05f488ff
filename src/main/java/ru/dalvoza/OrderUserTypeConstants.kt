/*
 * Fixes the order user type used here to CUSTOMER.
 */
package ru.dalvoza

import ru.dalvoza.order.user.OrderUserType

object OrderUserTypeConstants {
    val CUSTOMER = OrderUserType.CUSTOMER
}
