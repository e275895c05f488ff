package ru.dalvoza.presentation.problem

/**
 * Posted after a single-choice click: unlocks the delegate's clicks again.
 */
class CancelClickListener(private val delegate: SingleChoiceDelegate) : Runnable {
    override fun run() {
        delegate.clicksLocked = false
    }
}
