package customerdata

import android.app.NotificationManager
import android.content.Context
import io.reactivex.Completable
import notification.NotificationDataSource

/**
 * The notifications the app shows in the status bar; clearing removes them all.
 */
class ShownNotifications(private val context: Context) : NotificationDataSource {
    override fun clearNotifications(): Completable = Completable.fromAction {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
    }
}
