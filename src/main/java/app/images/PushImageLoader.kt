package app.images

import android.content.Context
import app.buildvars.BuildConfig
import crash.CrashReporter

/**
 * Loads the images of pushes for their notifications, with the app's settings, reporting failures
 * to the crash reporter.
 */
class PushImageLoader(
    val context: Context,
    val buildConfig: BuildConfig,
    val crashReporter: CrashReporter,
)
