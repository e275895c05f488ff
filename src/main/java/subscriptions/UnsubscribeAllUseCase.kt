/*
 * run hands the type from Params to the data source's unsubscribeAll and returns its Completable
 * unchanged.
 */
package subscriptions

import io.reactivex.Completable
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * Stops following everything of one type.
 */
class UnsubscribeAllUseCase(private val dataSource: SubscriptionsDataSource) {
    class Params(val type: SubscriptionType)

    fun run(params: Params): Completable = dataSource.unsubscribeAll(params.type)
}
