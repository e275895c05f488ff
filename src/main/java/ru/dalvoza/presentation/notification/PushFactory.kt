package ru.dalvoza.presentation.notification

import app.media.PushMessage

/**
 * Builds one kind of push from a push's data, or null when the data is of another kind or lacks
 * what this kind needs.
 */
interface PushFactory {
    fun create(pushData: Map<String, String?>): PushMessage?
}

/**
 * The data's value for [key] when it is not blank.
 */
internal fun Map<String, String?>.nonBlank(key: String): String? = get(key)?.takeIf { it.isNotBlank() }
