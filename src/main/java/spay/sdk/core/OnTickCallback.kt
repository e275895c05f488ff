package spay.sdk.core

/**
 * Hands each tick's remaining time to the screen's timer callbacks, or to the countdown's
 * duration setter.
 */
class OnTickCallback private constructor(private val onTick: (Long) -> Unit) : (Long) -> Unit {

    constructor(callbacks: TimerCallbacks) : this(callbacks.onTick)

    constructor(callbacks: CountdownCallbacks) : this(callbacks.durationSetter)

    override fun invoke(millisUntilFinished: Long) = onTick(millisUntilFinished)
}
