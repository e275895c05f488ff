package app.cachekey

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

/**
 * A [Keyer] that maps [Uri] objects to the entire [Uri.toString]. Uris with 'android.resource'
 * scheme additionally get the current night mode appended, so the key changes with the theme.
 */
internal class UriCacheKeyer : Keyer<Uri> {

    override fun key(t: Uri, options: Options): String? {
        // Only resource URIs get the night bits, so the themes get distinct keys: "…-32" in night
        // mode, "…-16" in day mode.
        return if (t.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            "$t-${options.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK}"
        } else {
            t.toString()
        }
    }
}
