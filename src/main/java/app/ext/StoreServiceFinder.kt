package app.ext

import android.content.ComponentName
import android.content.pm.ResolveInfo

/**
 * Находит сервис VK Store среди переданных сервисов.
 *
 * @return [ComponentName] сервиса, если найден, иначе null.
 */
fun List<ResolveInfo>.findStoreService(): ComponentName? {
    // Only the first matching entry is used. Returns null when no entry has that package.
    return find { it.serviceInfo.packageName == "ru.vk.store" }
        ?.serviceInfo
        ?.let {
            ComponentName(it.packageName, it.name)
        }
}
