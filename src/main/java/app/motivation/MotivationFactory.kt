package app.motivation

import android.content.Context
import app.buildvars.BuildConfig
import app.images.PushImageLoader
import crash.CrashReporter

/**
 * Dagger-style factory of the notification graph: kind 2 builds the push image loader from the
 * context, the build settings and the crash reporter.
 */
class MotivationFactory(
    private val contextProvider: javax.inject.Provider<*>,
    private val configProvider: javax.inject.Provider<*>,
    private val crashReporterProvider: javax.inject.Provider<*>,
    private val kind: Int,
) : dagger.internal.Factory<Any> {

    override fun get(): Any = when (kind) {
        2 -> PushImageLoader(
            contextProvider.get() as Context,
            configProvider.get() as BuildConfig,
            crashReporterProvider.get() as CrashReporter,
        )
        else -> throw IllegalArgumentException("No binding $kind")
    }
}
