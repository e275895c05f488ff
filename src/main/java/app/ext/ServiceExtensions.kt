package app.ext

import android.content.Context
import android.content.ServiceConnection
import android.util.Log

/**
 * Безопасно отключает сервис с помощью переданного ServiceConnection.
 * Логирует ошибку при возникновении исключения.
 *
 * @param connection Соединение с сервисом, которое нужно разорвать.
 */

internal fun Context.unbindServiceSafely(connection: ServiceConnection?) {
    connection?.let {
        // A null connection is a no-op. Errors from unbinding, such as a connection that is not
        // bound, are logged and never rethrown.
        try {
            unbindService(it)
        } catch (th: Throwable) {
            Log.e("ServiceExt", "unbindServiceSafely", th)
        }
    }
}
