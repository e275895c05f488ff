package ru.dalvoza.presentation.notification

import app.media.ImageItem

/**
 * A push shown as a notification: the backend's push id, its title and text, and its image (blank
 * when it has none).
 */
abstract class NotificationPush(
    val pushId: String,
    val title: String,
    val text: String,
    image: String,
) : ImageItem(image) {

    /**
     * The notification's id: a push replaces its own notification, not another push's.
     */
    val id: Int
        get() = pushId.hashCode()
}
