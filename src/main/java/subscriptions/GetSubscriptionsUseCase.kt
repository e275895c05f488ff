/*
 * Wraps the data source's list call: run passes the type from Params straight through and returns
 * the data source's Single unchanged.
 */
package subscriptions

import io.reactivex.Single
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * Loads the customer's subscriptions of one type.
 */
class GetSubscriptionsUseCase(private val dataSource: SubscriptionsDataSource) {
    class Params(val type: SubscriptionType)

    fun run(params: Params): Single<List<Subscription>> = dataSource.getSubscriptions(params.type)
}
