/*
 * Turns a UiText into a displayable string, resolving resources through the given Context.
 */
package app.payment

import android.content.Context

fun UiText.asString(context: Context): String {
    return when (this) {
        is UiText.Text -> text.toString()
        is UiText.Resource -> {

             if (args.isEmpty()) {
                 context.getString(resId)
            }
             else {
                 // UiText arguments are resolved first, recursively, so nested resources arrive as
                 // plain strings.
                 val resolvedArgs = args.map { if (it is UiText) it.asString(context) else it }
                context.getString(resId, *resolvedArgs.toTypedArray())
            }
        }
    }
}


fun fromResource(resId: Int): UiText.Resource = UiText.Resource(resId, emptyList())
