package ru.dalvoza.presentation.base.extension

import android.os.SystemClock
import android.view.View

/**
 * Runs action on a click; further clicks within 500 ms of a handled one are ignored.
 */
fun View.setOnDebouncedClickListener(action: (View) -> Unit) {
    var nextAllowed = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now >= nextAllowed) {
            nextAllowed = now + 500L
            action(view)
        }
    }
}

fun View.onClick(action: (View) -> Unit) = setOnDebouncedClickListener(action)
