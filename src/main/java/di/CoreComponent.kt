package di

import android.content.Intent
import android.net.Uri
import app.di.ApplicationComponent
import banner.LinkHandler
import java.net.URI

/**
 * The application-wide services the main screen reads.
 */
object CoreComponent {

    val INSTANCE: CoreComponent
        get() = this

    /**
     * Opens a page of the shop's site: a path ("/...") is resolved against the site of the server
     * in use, and the page opens in whatever handles it (the app's own links included).
     */
    fun linkHandler(): LinkHandler = LinkHandler { context, url ->
        val address = if (url.startsWith("/")) {
            val server = ApplicationComponent.INSTANCE.settingsProvider.settings
            val scheme = URI(server.customerApi).scheme ?: "https"
            "$scheme://${server.webHost}$url"
        } else {
            url
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(address)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }
    }
}
