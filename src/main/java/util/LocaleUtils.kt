package util

import android.content.Context

/**
 * Texts in the language the app's resources are shown in.
 */
object LocaleUtils {
    /**
     * The plural form of [pluralsId] for [quantity], formatted with [formatArgs].
     */
    fun getLocalizedString(context: Context, pluralsId: Int, quantity: Int, vararg formatArgs: Any): String =
        context.resources.getQuantityString(pluralsId, quantity, *formatArgs)
}
