package ru.dalvoza.presentation.base.extension

import android.app.Activity
import android.content.Intent

/**
 * Offers text to the apps that take shared plain text.
 */
fun Activity.share(text: String) {
    val send = Intent(Intent.ACTION_SEND)
        .setType("text/plain")
        .putExtra(Intent.EXTRA_TEXT, text)
    startActivity(Intent.createChooser(send, null))
}

fun Activity.shareText(text: String) = share(text)
