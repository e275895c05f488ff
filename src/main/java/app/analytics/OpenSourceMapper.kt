package app.analytics

import ru.dalvoza.analytics.constants.ScreenOpenedReason

/**
 * Other maps to null, and Push drops its id.
 */
fun OpenSource.toScreenOpenedReason(): ru.dalvoza.analytics.constants.ScreenOpenedReason? {
    return when (this) {
        is OpenSource.Deeplink -> ru.dalvoza.analytics.constants.ScreenOpenedReason.DEEPLINK
        is OpenSource.Push -> ru.dalvoza.analytics.constants.ScreenOpenedReason.PUSH
        is OpenSource.Other -> null
    }
}

/**
 * Maps how a screen was opened to the reason its screen view event reports.
 */
object OpenSourceMapper {
    fun toScreenOpenedReason(source: OpenSource): ScreenOpenedReason? = source.toScreenOpenedReason()
}
