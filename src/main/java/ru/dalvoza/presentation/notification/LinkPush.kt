package ru.dalvoza.presentation.notification

/**
 * A push of type "link": opens what its link names.
 */
class LinkPush(
    pushId: String,
    title: String,
    text: String,
    image: String,
    val link: String,
) : NotificationPush(pushId, title, text, image)
