package ru.dalvoza.customer.presentation

import android.content.Context
import android.content.Intent

/**
 * Tells the app's other parts that the customer's session ended, by a broadcast kept inside the
 * app's package.
 */
class CustomerSessionNotifier(private val context: Context) {

    fun notifySessionEnded() {
        context.sendBroadcast(Intent(ACTION_SESSION_ENDED).setPackage(context.packageName))
    }

    companion object {
        const val ACTION_SESSION_ENDED = "ru.dalvoza.customer.action.SESSION_ENDED"
    }
}
