package ru.dalvoza.presentation.problem

/**
 * Posted after a reason click: unlocks the delegate's clicks again.
 */
class ExpectedCardFormat(private val delegate: ReasonDelegate) : Runnable {
    override fun run() {
        delegate.clicksLocked = false
    }
}
