package ru.dalvoza.presentation.base.extension

import android.app.Activity
import android.view.View

/**
 * Keyboard and sharing helpers for callers that name them on an object.
 */
object ActivityExtensions {
    fun hideKeyboard(view: View?) {
        view?.hideKeyboard()
    }

    fun share(activity: Activity, text: String) = activity.share(text)
}
