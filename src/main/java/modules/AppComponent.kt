package modules

import crash.CrashReporter

/**
 * The application-wide services the push component reads: the crash reporter.
 */
interface AppComponent {
    val crashReporter: CrashReporter
        get() = CrashReporter.instance
}
