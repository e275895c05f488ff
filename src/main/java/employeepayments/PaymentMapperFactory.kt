package employeepayments

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.data.order.DeliveryCheckoutApi

/**
 * Builds the employee's payment mapper from its providers on every get().
 */
class PaymentMapperFactory(
    private val paymentApi: Provider<out DeliveryCheckoutApi>,
    private val analytics: Provider<out AnalyticsTracker>
) : Factory<PaymentMapper> {
    override fun get(): PaymentMapper = PaymentMapper(paymentApi.get(), analytics.get())
}
