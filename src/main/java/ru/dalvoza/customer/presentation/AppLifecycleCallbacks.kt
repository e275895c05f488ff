/*
 * Counts started activities and tells the presenter when the app comes to the foreground.
 * onActivityStarted increments the counter and onActivityStopped decrements it. onAppStarted fires
 * only when the count is still zero and the process reports foreground importance, so starting a
 * second activity while the first is still started does not notify again.
 */
package ru.dalvoza.customer.presentation

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.os.Process
import ru.dalvoza.core.application.ActivityCallbacks

class AppLifecycleCallbacks(
    private val presenter: AppContract
) : ActivityCallbacks() {

    /**
     * Number of activities between onStart and onStop; zero means none are started, e.g. after A
     * starts and stops it is back to 0.
     */
    private var startedActivities = 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    // Notifies the presenter when the first activity starts while the process is in the foreground.
    override fun onActivityStarted(activity: Activity) {
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myProcess =
            activityManager.runningAppProcesses?.firstOrNull { it.pid == Process.myPid() }
        // Lower importance values mean more important, so only foreground or higher passes; if
        // runningAppProcesses is null or lacks this pid, nothing is notified.
        if (myProcess != null && myProcess.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
            if (startedActivities == 0) {
                presenter.onAppStarted()
            }
        }
        // Counted even when no notification was sent, so later starts in the same session stay
        // silent.
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }
}
