/*
 * Reports whether the given build configuration is a debug build.
 */
package features

import app.buildvars.BuildConfig
import appinfo.isDebugBuild

fun isDebug(buildConfig: BuildConfig): Boolean = buildConfig.isDebugBuild
