/*
 * Sends every error from the referrer stream to the crash reporter singleton.
 */
package ru.dalvoza.analytics.install

import crash.CrashReporter

object ReferrerErrorLogFunction : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        CrashReporter.instance.report(e)
    }
}
