package ru.dalvoza.presentation.base.navigation

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens what lies outside the app's own screens (web links, other apps) from the application
 * context; a link no installed app can open is ignored.
 */
class Navigator(private val context: Context) {

    fun openUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // Nothing can show the link.
        }
    }
}
