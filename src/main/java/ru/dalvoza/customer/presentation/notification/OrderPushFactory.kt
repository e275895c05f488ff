/*
 * Reads a push's string map and yields an order push only for the right type with a usable order
 * id; otherwise it returns null.
 */
package ru.dalvoza.customer.presentation.notification

import ru.dalvoza.presentation.notification.PushFactory
import ru.dalvoza.presentation.notification.PushKeys

/**
 * Builds an [OrderPush] from data of type "order" that carries an order id.
 */
class OrderPushFactory : PushFactory {
    override fun create(pushData: Map<String, String?>): OrderPush? {
        // Any other type returns null here.
        if (pushData[PushKeys.TYPE] != "order") return null
        // A missing, empty or whitespace-only id also gives null, so no order push exists without
        // an order to open.
        val orderId = pushData[PushKeys.ORDER_ID]?.takeIf { it.isNotBlank() } ?: return null
        // Other absent fields become empty strings.
        return OrderPush(
            pushId = pushData[PushKeys.PUSH_ID].orEmpty(),
            title = pushData[PushKeys.TITLE].orEmpty(),
            text = pushData[PushKeys.TEXT].orEmpty(),
            image = pushData[PushKeys.IMAGE].orEmpty(),
            orderId = orderId,
        )
    }
}
