package subscriptions

import io.reactivex.Single

/**
 * Reads the customer's current consent from the subscriptions source.
 */
class GetOrderSmsNotifications(private val dataSource: SubscriptionsDataSource) {
    operator fun invoke(): Single<Boolean> = dataSource.isOrderSmsEnabled()
}
