/*
 * Base view model for countdown screens that owns a TickCountDownTimer. The timer's length comes
 * from durationSetter, and when it finishes it runs dispatchDefaultIntent. UI events drive the
 * timer after the base class has handled them.
 */
package spay.sdk.core

import app.payment.ActionTracker
import app.payment.EventListener
import app.payment.TickCountDownTimer

/**
 * <p>Provides abstract class for implementing view models for UI
 * that require countdown time.
 * @see BaseSPayViewModel
 * */
internal abstract class CountdownViewModel(
    dynatraceUtil: ActionTracker,
    sPayDataContract: PayDataContract,
    sPaySdkReducer: EventListener,
) : BaseSPayViewModel(dynatraceUtil, sPayDataContract, sPaySdkReducer),
    CountdownCallbacks {
    var durationMillis: Long = 4000L

    val tickIntervalMillis: Long = 1000L

    /**
     * Assigned only when a Destroy event arrives; a Pause or Stop before that throws, because the
     * property is lateinit.
     */
    lateinit var timer: TickCountDownTimer

    override val durationSetter: (Long) -> Unit = { duration: Long -> durationMillis = duration }

    override val finishAction: () -> Unit = { dispatchDefaultIntent() }

    override fun handleEvent(event: UiEvent) {
        super.handleEvent(event)
        when (event) {
            // Reads durationMillis as it is now, for example 4000 ms with ticks every 1000 ms, so
            // a later durationSetter call does not change this timer.
            UiEvent.Destroy -> timer = TickCountDownTimer(
                total = durationMillis,
                interval = tickIntervalMillis,
                onTick = OnTickCallback(this),
                onFinishTimerAction = OnFinishCallback(this),
            )
            UiEvent.Pause -> timer.cancel()
            UiEvent.Stop -> timer.start()
            else -> {
            }
        }
    }
}
