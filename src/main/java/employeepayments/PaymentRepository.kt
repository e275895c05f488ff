package employeepayments

import javax.inject.Provider
import ru.dalvoza.data.catalog.CatalogApi
import ru.dalvoza.data.network.Network

/**
 * The employee's payment repository: holds the network, the catalog API, the payment mapper and
 * the provider of the payment analytics data that the employee graph gives it.
 */
class PaymentRepository(
    val network: Network,
    val catalogApi: CatalogApi,
    val paymentMapper: PaymentMapper,
    val paymentAnalytics: Provider<*>
)
