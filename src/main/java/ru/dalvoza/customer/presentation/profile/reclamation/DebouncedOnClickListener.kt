package ru.dalvoza.customer.presentation.profile.reclamation

import android.os.SystemClock
import android.view.View

/**
 * Runs [action] on click, ignoring clicks within 500 ms of the last accepted one.
 */
internal class DebouncedOnClickListener(
    private val action: () -> Unit
) : View.OnClickListener {

    private var nextClickAllowedAt = 0L

    override fun onClick(view: View) {
        val now = SystemClock.elapsedRealtime()
        if (now > nextClickAllowedAt) {
            nextClickAllowedAt = now + 500L
            action()
        }
    }
}
