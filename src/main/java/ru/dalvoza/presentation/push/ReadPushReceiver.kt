/*
 * Receives local read-push broadcasts, adds the push id to the sender's stored set, and then asks
 * the sender to report all stored ids.
 */
package ru.dalvoza.presentation.push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

internal class ReadPushReceiver(private val sender: ReadPushSender) :
    BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        // An intent without the push id extra is ignored.
        val addPushId = intent?.getStringExtra("ru.dalvoza.presentation.notification.extra.PUSH_ID") ?: return
        sender.apply {
            // Locks on the sender, as PushIdRemover does, so that concurrent adds and removes of
            // the set cannot overwrite each other.
            synchronized(this) {
                val idsInPrefs = prefs.getStringSet("push_ids", null) ?: setOf()
                val mutable = idsInPrefs.toMutableSet()
                mutable.add(addPushId)
                prefs.edit()
                    .putStringSet("push_ids", mutable)
                    .apply()
            }
        }.sendInternal()
    }
}
