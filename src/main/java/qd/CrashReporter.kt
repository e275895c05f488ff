package qd

/**
 * The crash reporter under the name the barcode images use.
 */
typealias CrashReporter = crash.CrashReporter
