package ru.dalvoza.presentation.notification.deferred

/**
 * Данные пуша вместе с числом ошибок загрузки картинки для его нотификации.
 *
 * @param id идентификатор, может отсутствовать
 * @param push данные пуша
 * @param imageErrorCount число ошибок загрузки картинки
 */
data class PushWithImageErrorCount(
    val id: String?,
    val push: Map<String, String>,
    val imageErrorCount: Int
)
