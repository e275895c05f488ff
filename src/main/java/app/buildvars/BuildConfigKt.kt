/*
 * Extension helpers on BuildConfig: two reset the configuration and return fixed answers, and one
 * checks for the internal publish track.
 */
package app.buildvars

import ru.dalvoza.core.buildvars.ApplicationType
import ru.dalvoza.core.buildvars.VersionPublishTrack

/**
 * Always returns true once reset has run, so denyAfterReset always returns false.
 */
fun BuildConfig.allowAfterReset(): Boolean {
    reset()
    val type = ApplicationType.CUSTOMER
    return true
}

fun BuildConfig.denyAfterReset(): Boolean {
    return !allowAfterReset()
}

fun BuildConfig.isInternalTrack(): Boolean {
    return getPublishTrack() == VersionPublishTrack.INTERNAL
}
