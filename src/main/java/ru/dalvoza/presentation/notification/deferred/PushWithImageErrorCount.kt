/*
 * Queued push payload paired with its id and stored image error count.
 */
package ru.dalvoza.presentation.notification.deferred

class PushWithImageErrorCount(
    val id: String?,
    val push: Map<String, String>,
    val imageErrorCount: Int
)
