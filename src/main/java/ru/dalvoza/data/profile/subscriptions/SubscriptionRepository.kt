/*
 * Implements SubscriptionsDataSource on top of SubscriptionApi. Each method wraps exactly one API
 * call and then reshapes its result: it maps responses to domain Subscriptions, drops bodies with
 * ignoreElement, or picks one flag out of the consents. The repository keeps no state of its own,
 * so its calls can be made in any order.
 */
package ru.dalvoza.data.profile.subscriptions

import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.data.network.Network
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType
import subscriptions.Subscription
import subscriptions.SubscriptionsDataSource

/**
 * The customer's subscriptions and notification consents, kept by the profile backend. Every request goes through
 * [Network.prepareRequest], so it fails with the app's network errors.
 */
class SubscriptionRepository(
    private val network: Network,
    private val api: SubscriptionApi,
) : SubscriptionsDataSource {

    /**
     * The type of each Subscription comes from the argument, not from the response's type field. A
     * null name becomes "".
     */
    override fun getSubscriptions(type: SubscriptionType): Single<List<Subscription>> =
        network.prepareRequest(api.getSubscriptions(type.key()))
            .map { list -> list.map { Subscription(it.id, it.name.orEmpty(), type) } }

    /**
     * The returned subscription is discarded, so callers learn only success or failure.
     */
    override fun subscribe(type: SubscriptionType, id: String): Completable =
        network.prepareRequest(api.subscribe(SubscriptionRequest(type.key(), id))).ignoreElement()

    /**
     * The Completable is lifted to a Single of Unit to pass through prepareRequest, then turned
     * back into a Completable.
     */
    override fun unsubscribe(type: SubscriptionType, id: String): Completable =
        network.prepareRequest(api.unsubscribe(type.key(), id).toSingleDefault(Unit)).ignoreElement()

    override fun unsubscribeAll(type: SubscriptionType): Completable =
        network.prepareRequest(api.unsubscribeAll(type.key()).toSingleDefault(Unit)).ignoreElement()

    /**
     * Fetches all consents and keeps only marketing; isOrderSmsEnabled makes its own separate
     * request.
     */
    override fun isMarketingSubscribed(): Single<Boolean> =
        network.prepareRequest(api.getNotifications()).map { it.marketing }

    /**
     * Only marketing is set, so orderSms goes out as null.
     */
    override fun setMarketingSubscribed(subscribed: Boolean): Completable =
        network.prepareRequest(api.updateNotifications(NotificationsRequest(marketing = subscribed))).ignoreElement()

    override fun isOrderSmsEnabled(): Single<Boolean> =
        network.prepareRequest(api.getNotifications()).map { it.orderSms }

    override fun setOrderSmsEnabled(enabled: Boolean): Completable =
        network.prepareRequest(api.updateNotifications(NotificationsRequest(orderSms = enabled))).ignoreElement()

    /**
     * Kotlin's lowercase() does not depend on the locale, so a constant FOO_BAR is always sent as
     * "foo_bar".
     */
    private fun SubscriptionType.key() = name.lowercase()
}
