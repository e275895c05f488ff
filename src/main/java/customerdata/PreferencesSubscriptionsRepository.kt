package customerdata

import android.content.SharedPreferences
import io.reactivex.Completable
import io.reactivex.Single
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType
import subscriptions.Subscription
import subscriptions.SubscriptionsDataSource

/**
 * The customer's subscriptions and notification consents, kept in the CUSTOMER preferences: the
 * backend offers no endpoint for them. A subscription is stored as "id<TAB>name" under its type.
 */
class PreferencesSubscriptionsRepository(private val preferences: SharedPreferences) : SubscriptionsDataSource {

    override fun getSubscriptions(type: SubscriptionType): Single<List<Subscription>> = Single.fromCallable {
        read(type).map { entry ->
            val (id, name) = entry.split(SEPARATOR, limit = 2).let { it[0] to it.getOrElse(1) { "" } }
            Subscription(id, name, type)
        }.sortedBy { it.name }
    }

    override fun subscribe(type: SubscriptionType, id: String): Completable = Completable.fromAction {
        synchronized(preferences) {
            val entries = read(type).filterNot { it.substringBefore(SEPARATOR) == id } + "$id$SEPARATOR"
            write(type, entries.toSet())
        }
    }

    override fun unsubscribe(type: SubscriptionType, id: String): Completable = Completable.fromAction {
        synchronized(preferences) {
            write(type, read(type).filterNot { it.substringBefore(SEPARATOR) == id }.toSet())
        }
    }

    override fun unsubscribeAll(type: SubscriptionType): Completable = Completable.fromAction {
        preferences.edit().remove(key(type)).apply()
    }

    override fun isMarketingSubscribed(): Single<Boolean> =
        Single.fromCallable { preferences.getBoolean(KEY_MARKETING, false) }

    override fun setMarketingSubscribed(subscribed: Boolean): Completable =
        Completable.fromAction { preferences.edit().putBoolean(KEY_MARKETING, subscribed).apply() }

    override fun isOrderSmsEnabled(): Single<Boolean> =
        Single.fromCallable { preferences.getBoolean(KEY_ORDER_SMS, true) }

    override fun setOrderSmsEnabled(enabled: Boolean): Completable =
        Completable.fromAction { preferences.edit().putBoolean(KEY_ORDER_SMS, enabled).apply() }

    private fun read(type: SubscriptionType): Set<String> = preferences.getStringSet(key(type), null)?.toSet() ?: emptySet()

    private fun write(type: SubscriptionType, entries: Set<String>) {
        preferences.edit().putStringSet(key(type), entries).apply()
    }

    private fun key(type: SubscriptionType) = "subscriptions_${type.name.lowercase()}"

    private companion object {
        const val SEPARATOR = "\t"
        const val KEY_MARKETING = "marketing_subscription"
        const val KEY_ORDER_SMS = "order_sms_notifications"
    }
}
