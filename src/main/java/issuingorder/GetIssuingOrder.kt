package issuingorder

import ru.dalvoza.domain.order.OrderDataSource

/**
 * Looks up the order being issued to the customer; the payment screen only takes it as a
 * dependency.
 */
class GetIssuingOrder(private val orderDataSource: OrderDataSource)
