/*
 * Shows a countdown in Compose. A remembered flow emits the time left until timeoutStart plus
 * timeout, clamped at zero, once a second. It stops after emitting zero, and the collected state
 * is what the function returns.
 */
package ru.dalvoza.ui.compose.utils

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow

@SuppressLint("NewApi")
@Composable
fun rememberCountdownTimer(timeoutStart: Instant, timeout: Duration): Duration {
    val updateDelay = Duration.ofSeconds(1)
    return remember(timeoutStart, timeout, updateDelay) {
        flow {
            // do-while emits before it checks, so zero is always emitted once before the flow
            // ends.
            do {
                val remainingTime = remainingTime(timeoutStart, timeout)
                emit(remainingTime)
                delay(updateDelay.toMillis())
            } while (remainingTime > Duration.ZERO)
        }
    }.collectAsState(remainingTime(timeoutStart, timeout)).value
}

@SuppressLint("NewApi")
private fun remainingTime(timeoutStart: Instant, timeout: Duration): Duration {
    val now = Instant.now()
    val durationRemaining = timeout.minus(Duration.between(timeoutStart, now))
    // Clamps an expired deadline, so a 30 s timeout started 45 s ago gives zero, not minus 15 s.
    return if (durationRemaining < Duration.ZERO) Duration.ZERO else durationRemaining
}
