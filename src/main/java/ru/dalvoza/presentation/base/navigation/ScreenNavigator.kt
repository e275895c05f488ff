package ru.dalvoza.presentation.base.navigation

import android.app.Activity

/**
 * Tracks the activity on screen and the activity class a navigation is waiting for.
 */
class ScreenNavigator {

    /** The activity last resumed; null once it is released. */
    var currentActivity: Activity? = null

    /** The activity class expected to open next; null when none is expected. */
    var screenClass: Class<out Activity>? = null
}
