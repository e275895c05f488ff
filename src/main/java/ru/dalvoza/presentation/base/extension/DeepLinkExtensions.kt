package ru.dalvoza.presentation.base.extension

import android.content.Context
import android.net.Uri
import androidx.annotation.StringRes

/**
 * Whether this link opens the app's section named by pathRes: an app-scheme link names it as its
 * host (app://catalog/shoes), a web link as its leading path (https://site/catalog/shoes).
 */
fun Uri.matchesHost(context: Context, @StringRes pathRes: Int): Boolean {
    val section = context.getString(pathRes).trim('/')
    if (section.isEmpty()) return false
    val path = pathSegments.joinToString("/")
    val hostAndPath = listOfNotNull(host, path.takeIf { it.isNotEmpty() }).joinToString("/")
    return listOf(hostAndPath, path).any { it == section || it.startsWith("$section/") }
}

fun Uri.matches(context: Context, @StringRes pathRes: Int): Boolean = matchesHost(context, pathRes)

fun isAppLink(uri: Uri, context: Context, @StringRes pathRes: Int): Boolean = uri.matchesHost(context, pathRes)
