package viewmapping

import subscriptions.Subscription
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * A subscription row of the settings screen.
 */
data class SubscriptionItem(
    val id: String,
    val name: String,
    val type: SubscriptionType,
)

/**
 * One row per subscription, in the same order.
 */
@JvmName("subscriptionsAsViews")
fun List<Subscription>.asViews(): List<SubscriptionItem> =
    map { SubscriptionItem(id = it.id, name = it.name, type = it.type) }
