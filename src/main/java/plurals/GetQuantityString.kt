package plurals

import androidx.annotation.PluralsRes
import androidx.fragment.app.Fragment

/**
 * The plural form of the resource for quantity, formatted with formatArgs.
 */
fun Fragment.getQuantityString(@PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    resources.getQuantityString(id, quantity, *formatArgs)
