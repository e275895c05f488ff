/*
 * Records which activity is in the foreground so that code without an activity of its own can
 * reach it. register hooks the tracker into the application's lifecycle callbacks, and nothing is
 * recorded before that call. A resume replaces the reference, and a pause or destroy clears it.
 */
package ru.dalvoza.customer.presentation.main

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * Keeps a weak reference to the activity in the foreground.
 */
class ActivityTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Callers must handle get() returning null: nothing is resumed, or the activity was collected.
     */
    var activity: WeakReference<Activity?> = WeakReference(null)

    fun register(application: Application) {
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        this.activity = WeakReference(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        clearIfCurrent(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        clearIfCurrent(activity)
    }

    /**
     * The identity check stops events from some other activity from clearing the reference to the
     * activity that is current.
     */
    private fun clearIfCurrent(activity: Activity) {
        if (this.activity.get() === activity) {
            this.activity = WeakReference(null)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
