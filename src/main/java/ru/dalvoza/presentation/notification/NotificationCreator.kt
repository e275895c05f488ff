/*
 * Posts a notification for a push. It ensures the "push" channel exists, wraps the Intent from the
 * caller's action in a PendingIntent, and builds a big-text notification that cancels itself when
 * tapped. It then posts that notification under the given pushId.
 */
package ru.dalvoza.presentation.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.images.PushImageLoader

/**
 * Shows a push as a notification in the app's push channel; tapping it starts the intent that
 * [show]'s action builds.
 */
class NotificationCreator(
    private val context: Context,
    private val pushImageLoader: PushImageLoader,
) {

    fun show(title: String, text: String, pushId: Int, requestCode: Int, action: () -> Intent) {
        val manager = context.getSystemService(NotificationManager::class.java)
        // Creating a channel whose id already exists makes no second channel, so this can run on
        // every show.
        manager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
        )
        // With FLAG_UPDATE_CURRENT, a later show with the same requestCode updates the earlier
        // PendingIntent's extras. FLAG_IMMUTABLE stops the launched side from altering it.
        val contentIntent = PendingIntent.getActivity(
            context,
            requestCode,
            action(),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
        )
        val notification = Notification.Builder(context, CHANNEL_ID)
            .setSmallIcon(android.R.drawable.stat_notify_chat)
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(Notification.BigTextStyle().bigText(text))
            .setContentIntent(contentIntent)
            .setAutoCancel(true)
            .build()
        // A later notify with the same pushId replaces this notification rather than adding
        // another.
        manager.notify(pushId, notification)
    }

    private companion object {
        /**
         * Serves both as the channel's id and as its user-visible name.
         */
        const val CHANNEL_ID = "push"
    }
}
