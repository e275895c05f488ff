package events

import ru.dalvoza.analytics.constants.AnalyticsView
import ru.dalvoza.analytics.constants.DeliveryType

/**
 * The user chose another way to pay: [paymentType] the payment service, [paymentMethod] the
 * option's action.
 */
data class PaymentMethodChangedEvent(
    val paymentType: String,
    val paymentMethod: String,
    val deliveryType: DeliveryType,
    override val view: AnalyticsView = AnalyticsView.CART,
) : AnalyticsEvent()
