package ru.dalvoza.platform.inappupdate

import androidx.fragment.app.Fragment

/**
 * A request to run the update flow, from the screen that shows it.
 */
open class UpdateEvent(val fragment: Fragment)
