/*
 * Abstraction for launching a resolvable API error's resolution under a request code.
 */
package app.resolution

import android.content.IntentSender
import ru.dalvoza.platform.resolvables.errors.ResolvableApiError

interface ResolveApi {
    @Throws(IntentSender.SendIntentException::class)
    fun startResolution(requestCode: Int, exception: ResolvableApiError)
}
