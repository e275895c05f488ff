@file:JvmName("ContextLocale")

package locale

import android.content.Context
import localization.LocaleUtils
import java.util.Locale

/**
 * The locale this context's resources are shown in.
 */
fun Context.getLocale(): Locale = LocaleUtils.currentLocale(this)
