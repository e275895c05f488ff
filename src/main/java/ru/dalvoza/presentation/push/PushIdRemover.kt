/*
 * An Rx action that removes one push id from the sender's stored "push_ids" set once that id has
 * been reported.
 */
package ru.dalvoza.presentation.push

import io.reactivex.functions.Action

internal class PushIdRemover(
    private val sender: ReadPushSender,
    val pushId: String,
) : Action {
    override fun run() {
        synchronized(sender) {
            val idsInPrefs = sender.prefs.getStringSet("push_ids", null) ?: setOf()
            // The set returned by getStringSet must not be modified, so the code edits a copy and
            // writes the copy back.
            val mutable = idsInPrefs.toMutableSet()
            mutable.remove(pushId)
            sender.prefs.edit()
                .putStringSet("push_ids", mutable)
                .apply()
        }
    }
}
