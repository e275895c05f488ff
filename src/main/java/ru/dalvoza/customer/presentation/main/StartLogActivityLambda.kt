/*
 * Hands each NavigationActivity it is invoked with, subclasses included, to the logger through a
 * WeakReference, so the logger does not keep the activity alive. Other activities are skipped.
 */
package ru.dalvoza.customer.presentation.main

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import io.galnorex.NavigationActivity
import java.lang.ref.WeakReference

class StartLogActivityLambda(private val logger: TransactionTooLargeExceptionLogger) :
    (Activity, Bundle?) -> Unit {

    private val activityClass = NavigationActivity::class.java

    override fun invoke(activity: Activity, bundle: Bundle?) {
        if (activityClass.isAssignableFrom(activity.javaClass)) {
            logger.activityRef = WeakReference(activity as FragmentActivity)
        }
    }

}
