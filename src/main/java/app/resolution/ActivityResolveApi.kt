/*
 * Launches a resolvable error's resolution from the activity. The outcome comes back to that
 * activity as a result tagged with the request code.
 */
package app.resolution

import android.app.Activity
import android.content.IntentSender
import io.galnorex.NavigationActivity
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

class ActivityResolveApi(activity: NavigationActivity) : ResolveApi {
    val activity: Activity = activity

    @Throws(IntentSender.SendIntentException::class)
    override fun startResolution(requestCode: Int, exception: ResolvableApiError) {
        // No fill-in intent and all flags zero, so the intent sender is sent unchanged.
        activity.startIntentSenderForResult(
            exception.resolution().intentSender,
            requestCode,
            null,
            0,0,0)
    }
}
