package ru.dalvoza.presentation.notification

/**
 * A push of type "category": opens what its categoryId names.
 */
class CategoryPush(
    pushId: String,
    title: String,
    text: String,
    image: String,
    val categoryId: String,
) : NotificationPush(pushId, title, text, image)
