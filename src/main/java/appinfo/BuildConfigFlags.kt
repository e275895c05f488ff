package appinfo

import app.buildvars.BuildConfig
import app.buildvars.isInternalTrack

/**
 * Debug builds are the ones whose build type is "debug".
 */
val BuildConfig.isDebugBuild: Boolean
    get() = getBuildType() == "debug"

@JvmName("checkDebugBuild")
fun isDebugBuild(buildConfig: BuildConfig): Boolean = buildConfig.isDebugBuild

/**
 * Builds published on the internal track.
 */
val BuildConfig.isInternalBuild: Boolean
    get() = isInternalTrack()
