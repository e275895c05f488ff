/*
 * Adapts Application.ActivityLifecycleCallbacks to lambdas: each override forwards its arguments
 * to the same-named function property, which does nothing unless replaced.
 */
package ru.dalvoza.core.application

import android.app.Activity
import android.app.Application
import android.os.Bundle

open class ActivityCallbacks(
    val onActivityCreated: (Activity, Bundle?) -> Unit = { _, _ -> },
    val onActivityResumed: (Activity) -> Unit = {},
    val onActivityPaused: (Activity) -> Unit = {}
) : Application.ActivityLifecycleCallbacks {

    // Only created, resumed and paused can be supplied through the constructor; these four stay
    // no-ops unless a subclass overrides the callback methods themselves.
    val onActivityStarted: (Activity) -> Unit = {}
    val onActivityStopped: (Activity) -> Unit = {}
    val onActivitySaveInstanceState: (Activity, Bundle) -> Unit = { _, _ -> }
    val onActivityDestroyed: (Activity) -> Unit = {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // The explicit invoke is needed because a plain onActivityCreated(activity,
        // savedInstanceState) call resolves to this member function and would recurse.
        onActivityCreated.invoke(activity, savedInstanceState)
    }

    override fun onActivityDestroyed(activity: Activity) {
        onActivityDestroyed.invoke(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        onActivityPaused.invoke(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        onActivityResumed.invoke(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        onActivitySaveInstanceState.invoke(activity, outState)
    }

    override fun onActivityStarted(activity: Activity) {
        onActivityStarted.invoke(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        onActivityStopped.invoke(activity)
    }
}
