package spay.sdk.core

/** What a countdown screen does when its timer is set and when it runs out. */
interface CountdownCallbacks {
    val durationSetter: (Long) -> Unit
    val finishAction: () -> Unit
}

/** What a timed screen does on each tick and when the time is up. */
interface TimerCallbacks {
    val onTick: (Long) -> Unit
    val onFinish: () -> Unit
}
