/*
 * Keeps the Android Context given at construction in a read-only property.
 */
package app.context

import android.content.Context

class ContextHolder(context: Context) {

    val context = context

}
