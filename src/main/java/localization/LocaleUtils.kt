package localization

import android.content.Context
import java.util.Locale

object LocaleUtils {

    /**
     * The first locale of the context's configuration, the one its resources are shown in.
     */
    fun currentLocale(context: Context): Locale = context.resources.configuration.locales[0]
}
