/*
 * Checks TickCountDownTimer over 3 000 ms in 1 000 ms steps: every relayed tick lies within 0..3
 * 000, the values never rise, and the finish callback runs.
 */
package app.payment

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class TickCountDownTimerTest {

    @Test
    fun relaysTicksThenFinishes() {
        val ticks = mutableListOf<Long>()
        var finished = false
        TickCountDownTimer(3_000, 1_000, { ticks += it }, { finished = true }).start()

        // Advancing the main looper by 3 500 ms, past the 3 000 ms total, lets the last tick and
        // the finish run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3_500))

        assertTrue(ticks.isNotEmpty())
        assertTrue(ticks.all { it in 0..3_000 })
        assertEquals(ticks.sortedDescending(), ticks)
        assertTrue(finished)
    }
}
