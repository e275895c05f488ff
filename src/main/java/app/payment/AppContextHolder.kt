/*
 * Holds an Android Context and exposes it as a read-only property.
 */
package app.payment

import android.content.Context

class AppContextHolder(val context: Context)
