/*
 * run passes the type and id from Params straight to the data source's unsubscribe and returns its
 * Completable unchanged.
 */
package subscriptions

import io.reactivex.Completable
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * Stops following one provider, product or category.
 */
class UnsubscribeUseCase(private val dataSource: SubscriptionsDataSource) {
    class Params(val type: SubscriptionType, val id: String)

    fun run(params: Params): Completable = dataSource.unsubscribe(params.type, params.id)
}
