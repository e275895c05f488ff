package ru.dalvoza.presentation.base.extension

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/**
 * Detaches the fragment's toolbar from the activity's action bar, if the activity is still there,
 * so the destroyed view is not kept by the activity.
 */
fun Fragment.clearToolbarInSafety() {
    (activity as? AppCompatActivity)?.setSupportActionBar(null)
}
