/*
 * run passes the type and id from Params straight to the data source's subscribe and returns its
 * Completable unchanged.
 */
package subscriptions

import io.reactivex.Completable
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * Follows one provider, product or category.
 */
class SubscribeUseCase(private val dataSource: SubscriptionsDataSource) {
    class Params(val type: SubscriptionType, val id: String)

    fun run(params: Params): Completable = dataSource.subscribe(params.type, params.id)
}
