/*
 * Process-wide slot for the notification component; @Volatile makes writes visible across threads.
 */
package app.notification.di

object NotificationComponentHolder {

    @Volatile
    var instance: NotificationComponent? = null
}
