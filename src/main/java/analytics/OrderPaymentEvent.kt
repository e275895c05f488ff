package analytics

import events.PurchaseFailureEvent
import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.FailureReason
import ru.dalvoza.domain.order.OrderSummary

/**
 * The event for an order payment the user cancelled on [view]: a purchase failure with the order's
 * id and amount.
 */
fun orderPaymentEvent(view: AnalyticsView, orderSummary: OrderSummary): PurchaseFailureEvent =
    PurchaseFailureEvent(
        view = view,
        itemId = orderSummary.orderId.value,
        value = orderSummary.totalAmount,
        reason = FailureReason.CANCELLED
    )
