package ru.dalvoza.customer.presentation.profile.order.details.confirm.ui

import ru.dalvoza.design.NumberFormatter

/**
 * The order total as the confirmation screen shows it, grouped by thousands: 1234.5 gives
 * "1 234,50", and 12.0 gives "12". The currency comes from the string it is put into.
 */
internal fun formatPrice(price: Double): String = NumberFormatter().formatAmount(price)
