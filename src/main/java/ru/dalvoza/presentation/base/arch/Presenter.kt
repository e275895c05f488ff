package ru.dalvoza.presentation.base.arch

/**
 * A screen's presenter as its fragment holds it: its state holder restores the presenter's state
 * from the saved bundle and writes it back there.
 */
interface Presenter {

    /**
     * Null when the presenter keeps no state across recreation.
     */
    fun stateHolder(): StateHolder<Any, Any?>?
}
