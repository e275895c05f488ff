package ru.dalvoza.customer.presentation.profile.order

import java.util.Locale
import org.threeten.bp.format.DateTimeFormatter
import ru.dalvoza.domain.order.Order

/**
 * When a ready order stops waiting for pickup, as the order list shows it ("14 March 18:00");
 * null when the order has no such time.
 */
fun Order.formatExpiration(locale: Locale): String? =
    expiresAt?.format(DateTimeFormatter.ofPattern("d MMMM HH:mm", locale))
