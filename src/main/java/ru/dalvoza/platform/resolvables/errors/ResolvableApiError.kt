package ru.dalvoza.platform.resolvables.errors

import android.app.PendingIntent
import ru.dalvoza.platform.location.errors.ResolvableError

/**
 * A services error that comes with the intent that lets the user resolve it.
 */
class ResolvableApiError(
    val statusCode: Int,
    statusMessage: String?,
    private val resolution: PendingIntent,
) : ResolvableError(statusMessage) {

    fun resolution(): PendingIntent = resolution
}
