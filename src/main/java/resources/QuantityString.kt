package resources

import android.content.Context
import androidx.annotation.PluralsRes

/**
 * The plural form of the resource for quantity, formatted with formatArgs.
 */
fun quantityString(context: Context, @PluralsRes id: Int, quantity: Int, vararg formatArgs: Any): String =
    context.resources.getQuantityString(id, quantity, *formatArgs)
