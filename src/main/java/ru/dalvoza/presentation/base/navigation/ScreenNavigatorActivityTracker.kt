/*
 * Records each activity passed in as the navigator's current one. If screenClass is set, a
 * matching activity clears it and any other activity is finished.
 */
package ru.dalvoza.presentation.base.navigation

import android.app.Activity

internal class ScreenNavigatorActivityTracker(
	private val navigator: ScreenNavigator
) : (Activity) -> Unit {
	override fun invoke(activity: Activity) {
		navigator.currentActivity = activity

		if (navigator.screenClass == activity.javaClass) {
			navigator.screenClass = null
		} else {
			navigator.screenClass?.let { expectedClass ->
				if (expectedClass != activity.javaClass) {
					activity.finish()
				}
			}
		}
	}
}
