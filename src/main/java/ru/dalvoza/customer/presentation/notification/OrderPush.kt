package ru.dalvoza.customer.presentation.notification

import ru.dalvoza.presentation.notification.NotificationPush

/**
 * A push of type "order": news about the order it names.
 */
class OrderPush(
    pushId: String,
    title: String,
    text: String,
    image: String,
    val orderId: String,
) : NotificationPush(pushId, title, text, image)
