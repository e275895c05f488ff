package ru.dalvoza.presentation.notification

/**
 * A push of type "message": a text that opens the app.
 */
class MessagePush(
    pushId: String,
    title: String,
    text: String,
    image: String,
) : NotificationPush(pushId, title, text, image)
