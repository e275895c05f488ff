package ru.dalvoza.presentation.notification

/**
 * A push of type "promotion": opens what its promotionId names.
 */
class PromotionPush(
    pushId: String,
    title: String,
    text: String,
    image: String,
    val promotionId: String,
) : NotificationPush(pushId, title, text, image)
