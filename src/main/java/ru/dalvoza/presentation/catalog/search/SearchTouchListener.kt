/*
 * Treats the end of any touch gesture on the view as a request to route back.
 */
package ru.dalvoza.presentation.catalog.search

import android.view.MotionEvent
import android.view.View

import app.navigation.UiEvent

class SearchTouchListener(private val fragment: SearchFragment) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            fragment.router.backTo(UiEvent.BACK)
            // Returning true consumes only the lift; down and move events return false and pass on
            // to other handlers.
            return true
        }
        return false
    }
}
