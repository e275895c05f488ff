package ru.dalvoza.analytics.install

import android.net.Uri

/**
 * Takes the install referrer link the app was installed from.
 */
interface InstallTracker {
    fun handle(uri: Uri)
}
