/*
 * Reads resources from the application context rather than the given context.
 */
package resources

import android.content.Context
import android.content.res.Resources

/**
 * The application's Android resources.
 */
class AndroidResourceSource(context: Context) {
    val resources: Resources = context.applicationContext.resources
}
