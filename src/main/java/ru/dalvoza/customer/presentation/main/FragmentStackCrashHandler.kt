/*
 * Acts as the default uncaught exception handler set up by TransactionTooLargeExceptionLogger. A
 * crash whose exception, or its direct cause, is a TransactionTooLargeException or mentions "data
 * parcel size" in any letter case is reported to CrashReporter. The report is a RuntimeException
 * wrapping the original, with a dump of the activity's fragment stack as its message. Every
 * exception is then passed on to the handler that was installed before.
 */
package ru.dalvoza.customer.presentation.main

import android.os.TransactionTooLargeException
import crash.CrashReporter
import ru.dalvoza.customer.presentation.main.TransactionTooLargeExceptionLogger.Companion.appendFragmentSummary

class FragmentStackCrashHandler(
    val activityRef: TransactionTooLargeExceptionLogger,
    val handler: Thread.UncaughtExceptionHandler?,
) : Thread.UncaughtExceptionHandler {
    override fun uncaughtException(t: Thread, e: Throwable) {
        // Находим исключения, которые вызваны из-за заполненности хранилища для Fragment transactions.
        if (e is TransactionTooLargeException ||
            e.message?.contains("data parcel size", true) == true ||
            e.cause?.let {
                it is TransactionTooLargeException || it.message?.contains("data parcel size", true) == true
            } == true
        ) {
            // The activity is held weakly, so it may be null here; the grouping then falls back to
            // an empty map and only the empty-stack text is logged.
            val activity = activityRef.activityRef.get()
            val visibleFragments =
                activity?.supportFragmentManager
                    ?.fragments
                    ?.groupBy {
                        it.isVisible
                    }
                    ?: mapOf()

            val logs = StringBuilder().apply {
                // Visible fragments are written first, then the hidden ones, and each group is
                // numbered from 0. For example, two visible fragments and one hidden give lines
                // starting 0(visible), 1(visible), 0.
                appendFragmentSummary(visibleFragments[true] ?: emptyList(), "(visible): ")
                appendFragmentSummary(visibleFragments[false] ?: emptyList(), ": ")
                if (isEmpty()) {
                    append("Empty fragment stack")
                }
            }

            RuntimeException(logs.toString(), e).let {
                CrashReporter.instance.logException(it)
            }
        }
        // Runs for reported and unreported exceptions alike, so the earlier handler still gets
        // every crash; with no earlier handler nothing more happens.
        handler?.uncaughtException(t, e)
    }
}
