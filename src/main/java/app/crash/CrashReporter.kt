package app.crash

/**
 * The app's crash reporter, as the notification graph names it.
 */
typealias CrashReporter = crash.CrashReporter
