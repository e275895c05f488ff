/*
 * A CountDownTimer that forwards the remaining milliseconds on each tick to an optional callback
 * and runs the required action when the countdown ends.
 */
package app.payment

import android.os.CountDownTimer

class TickCountDownTimer(
    total: Long,
    interval: Long,
    val onTick: ((Long) -> Unit)?,
    val onFinishTimerAction: () -> Unit,
) : CountDownTimer(total, interval) {

    override fun onTick(millisUntilFinished: Long) {
        onTick?.invoke(millisUntilFinished)
    }

    override fun onFinish() {
        onFinishTimerAction.invoke()
    }
}
