/*
 * Sets up crash logging for oversized fragment transactions. startLogging registers activity
 * lifecycle callbacks and installs FragmentStackCrashHandler as the default uncaught exception
 * handler, chained to the previous one. That handler reads activityRef and uses
 * appendFragmentSummary to describe the fragments.
 */
package ru.dalvoza.customer.presentation.main

import android.app.Application
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import ru.dalvoza.core.application.ActivityCallbacks
import java.lang.ref.WeakReference

class TransactionTooLargeExceptionLogger internal constructor() {
    lateinit var activityRef: WeakReference<FragmentActivity>
    var started: Boolean = false

    fun startLogging(context: Context) {
        // A second call on the same instance throws IllegalStateException, so callbacks and
        // handlers are never installed twice by it.
        check(!started)
        started = true
        val app = context.applicationContext as Application
        app.registerActivityLifecycleCallbacks(ActivityCallbacks(StartLogActivityLambda(this)))
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(FragmentStackCrashHandler(this, oldHandler))
    }

    companion object {
        @JvmStatic
        fun StringBuilder.appendFragmentSummary(visible: List<Fragment>, defaultValue: String) {
            // Writes one line per fragment: its index, the label, then the list of that fragment's
            // child fragments. For example, index 0 with label ": " gives "0: [...]".
            visible.forEachIndexed { i, fragment ->
                append(i)
                append(defaultValue)
                append(fragment.childFragmentManager.fragments.toString())
                append('\n')
            }
        }
    }
}
