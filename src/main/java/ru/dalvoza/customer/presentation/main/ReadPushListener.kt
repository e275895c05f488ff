/*
 * Sends an app-local broadcast marking a push as read, but only the first time this listener sees
 * that push id.
 */
package ru.dalvoza.customer.presentation.main

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ru.dalvoza.presentation.base.navigation.deep.PushIdListener

class ReadPushListener(val fragment: StoreMainFragment) : PushIdListener {

    val readPushIds = LinkedHashSet<String>()

    override fun onPushId(pushId: String) {
        // add returns false for an id already in the set, so a repeat sends nothing;
        // requireContext throws if the fragment is detached.
        if (readPushIds.add(pushId)) {
            val intent =
                Intent("ru.dalvoza.presentation.notification.action.READ_PUSH")
                    .putExtra("ru.dalvoza.presentation.notification.extra.PUSH_ID", pushId)
            LocalBroadcastManager.getInstance(fragment.requireContext()).sendBroadcast(intent)
        }
    }

}
