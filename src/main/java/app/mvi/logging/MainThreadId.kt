package app.mvi.logging

/**
 * The id of the main thread, as the main-thread check stores it once it is looked up.
 */
internal class MainThreadId(val id: Long)
