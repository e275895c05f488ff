package contextservices

import android.content.Context

/**
 * Where the application's system services come from.
 */
class ContextServiceSource(val context: Context)
