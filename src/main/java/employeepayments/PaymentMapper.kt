package employeepayments

import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.data.order.DeliveryCheckoutApi

/**
 * The employee's payment mapper: holds the payment API and the analytics tracker it is given.
 */
class PaymentMapper(
    val paymentApi: DeliveryCheckoutApi,
    val analytics: AnalyticsTracker
)
