@file:JvmName("ScreenOpenedReasons")

package source

import app.analytics.OpenSource
import app.analytics.toScreenOpenedReason
import ru.dalvoza.analytics.constants.ScreenOpenedReason

/**
 * The reason a screen-view event reports for how the screen was opened.
 */
fun screenOpenedReason(openSource: OpenSource): ScreenOpenedReason? = openSource.toScreenOpenedReason()
