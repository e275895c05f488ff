/*
 * Activity callback that clears the navigator's current activity, whichever activity is passed in.
 */
package ru.dalvoza.presentation.base.navigation

import android.app.Activity

internal class ScreenNavigatorActivityReleaser(
	private val navigator: ScreenNavigator
) : (Activity) -> Unit {
	override fun invoke(activity: Activity) {
		navigator.currentActivity = null
	}
}
