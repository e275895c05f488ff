package ru.dalvoza.presentation.base.moxy

import androidx.fragment.app.Fragment

/**
 * Tells whether a fragment's screen is going away for good rather than only being stopped.
 */
object AbilityDelegate {

    /**
     * True when the fragment or one of its parents is no longer among its manager's fragments,
     * i.e. a transaction or a back step has removed it.
     */
    fun isScreenClosing(fragment: Fragment): Boolean {
        return generateSequence(fragment) { it.parentFragment }.any { screen ->
            val manager = screen.fragmentManager
            manager == null || screen !in manager.fragments
        }
    }
}
