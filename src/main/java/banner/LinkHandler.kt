package banner

import android.content.Context

/**
 * Opens a page of the shop's site in the app's web view; a url that starts with "/" is a path on
 * the site.
 */
fun interface LinkHandler {
    fun openLink(context: Context, url: String)
}
