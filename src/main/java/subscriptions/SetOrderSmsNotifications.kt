package subscriptions

import io.reactivex.Completable

/**
 * Saves the customer's consent through the subscriptions source.
 */
class SetOrderSmsNotifications(private val dataSource: SubscriptionsDataSource) {
    operator fun invoke(enabled: Boolean): Completable = dataSource.setOrderSmsEnabled(enabled)
}
