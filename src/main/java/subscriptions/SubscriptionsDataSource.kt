/*
 * Declares the calls the subscription use cases delegate to. They read, add and remove followed
 * items by type and id, and read and set two yes/no consents. Reads return a Single and writes
 * return a Completable.
 */
package subscriptions

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * The customer's subscriptions and notification consents, as the profile backend keeps them.
 */
interface SubscriptionsDataSource {
    fun getSubscriptions(type: SubscriptionType): Single<List<Subscription>>

    fun subscribe(type: SubscriptionType, id: String): Completable

    fun unsubscribe(type: SubscriptionType, id: String): Completable

    fun unsubscribeAll(type: SubscriptionType): Completable

    fun isMarketingSubscribed(): Single<Boolean>

    fun setMarketingSubscribed(subscribed: Boolean): Completable

    fun isOrderSmsEnabled(): Single<Boolean>

    fun setOrderSmsEnabled(enabled: Boolean): Completable
}
