package pushdi

import analytics.di.AppDependencies
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.media.PushMessage
import appdi.PresentationDependencies
import io.galnorex.NavigationActivity
import push.PushHandler
import pushmodule.PushModule
import ru.dalvoza.di.PushHandlerDependenciesProvider

/**
 * The push graph: the application and presentation dependencies the push handling reads, and the
 * handler that shows a push and opens the app with its data.
 */
class PushHandlerComponent(
    val module: PushModule,
    val appDependencies: AppDependencies,
    val presentationDependencies: PresentationDependencies,
) : PushHandlerDependenciesProvider {

    private val pushHandler: PushHandler by lazy { NotificationPushHandler(appDependencies.context()) }

    override fun getDependencies(): PushHandler = pushHandler

    /**
     * A push as its data came.
     */
    private class PayloadMessage(val data: Map<String, String>) : PushMessage

    /**
     * Shows a push as a notification that opens the launcher activity with the push's data as
     * extras.
     */
    private class NotificationPushHandler(private val context: Context) : PushHandler {

        override fun parse(pushData: Map<String, String?>): PushMessage =
            PayloadMessage(pushData.filterValues { it != null }.mapValues { it.value!! })

        override fun toIntent(message: PushMessage): Intent? {
            val data = (message as? PayloadMessage)?.data ?: return null
            val intent = Intent(context, NavigationActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            data.forEach { (key, value) -> intent.putExtra(key, value) }
            return intent
        }

        override fun show(message: PushMessage) {
            val data = (message as? PayloadMessage)?.data ?: return
            val intent = toIntent(message) ?: return
            val manager = context.getSystemService(NotificationManager::class.java)
            manager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_DEFAULT)
            )
            val id = (data[KEY_ID] ?: data.toString()).hashCode()
            val contentIntent = PendingIntent.getActivity(
                context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val notification = Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_notify_chat)
                .setContentTitle(data[KEY_TITLE])
                .setContentText(data[KEY_TEXT])
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build()
            manager.notify(id, notification)
        }

        override fun handleWithBackoff(pushData: Map<String, String>, imageErrorCount: Int) {
            show(parse(pushData))
        }

        companion object {
            const val CHANNEL_ID = "push"
            const val KEY_ID = "id"
            const val KEY_TITLE = "title"
            const val KEY_TEXT = "text"
        }
    }
}
