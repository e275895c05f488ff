package ru.dalvoza.platform.inappupdate

import android.content.IntentSender
import androidx.fragment.app.Fragment

/**
 * An update request from a screen: the store's update screen is started from [fragment].
 */
class InAppUpdateEvent(fragment: Fragment) : UpdateEvent(fragment), IntentSenderStarter {
    @Suppress("DEPRECATION")
    override fun startIntentSender(intentSender: IntentSender) {
        fragment.startIntentSenderForResult(intentSender, REQUEST_CODE_UPDATE, null, 0, 0, 0, null)
    }

    private companion object {
        const val REQUEST_CODE_UPDATE = 0
    }
}
