/*
 * Connects the read-push sender to the app. Each activity creation triggers a report attempt, and
 * a local broadcast receiver records read push ids. Each call to register adds another callback
 * and another receiver.
 */
package ru.dalvoza.presentation.push

import android.content.BroadcastReceiver
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import ru.dalvoza.core.application.ActivityCallbacks
import ru.dalvoza.customer.presentation.CustomerApp

object ReadPushSenderRegistrar {

    fun register(application: CustomerApp, readPushSender: ReadPushSender) {
        application.registerActivityLifecycleCallbacks(ActivityCallbacks(
            onActivityCreated = { _, _ ->
                readPushSender.sendInternal()
            }
        ))
        // Because it is registered with LocalBroadcastManager, only broadcasts sent inside this
        // app's process reach the receiver.
        ReadPushReceiver(readPushSender).let { receiver: BroadcastReceiver ->
            val broadcastManager = LocalBroadcastManager.getInstance(application)
            val filter = IntentFilter("ru.dalvoza.presentation.notification.action.READ_PUSH")
            broadcastManager.registerReceiver(receiver, filter)
        }
    }
}
