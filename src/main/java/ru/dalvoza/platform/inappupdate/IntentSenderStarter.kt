package ru.dalvoza.platform.inappupdate

import android.content.IntentSender

/**
 * A starter that can launch the intent sender the store hands over for its update screen.
 */
interface IntentSenderStarter : UpdateActionStarter {
    fun startIntentSender(intentSender: IntentSender)
}
