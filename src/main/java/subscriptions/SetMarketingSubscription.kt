package subscriptions

import io.reactivex.Completable

/**
 * Saves the customer's consent through the subscriptions source.
 */
class SetMarketingSubscription(private val dataSource: SubscriptionsDataSource) {
    operator fun invoke(enabled: Boolean): Completable = dataSource.setMarketingSubscribed(enabled)
}
