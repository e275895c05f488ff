package employeepayments

import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.data.catalog.CatalogApi
import ru.dalvoza.data.network.Network

/**
 * Builds the employee's payment repository from its providers on every get(); the payment
 * analytics provider is handed over as it is.
 */
class PaymentRepositoryFactory(
    private val network: Provider<out Network>,
    private val catalogApi: Provider<out CatalogApi>,
    private val paymentMapper: Provider<out PaymentMapper>,
    private val paymentAnalytics: javax.inject.Provider<*>
) : Factory<PaymentRepository> {
    override fun get(): PaymentRepository =
        PaymentRepository(network.get(), catalogApi.get(), paymentMapper.get(), paymentAnalytics)
}
