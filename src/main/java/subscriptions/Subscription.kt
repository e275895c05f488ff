package subscriptions

import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * One followed provider, product or category.
 */
data class Subscription(
    val id: String,
    val name: String,
    val type: SubscriptionType
)
