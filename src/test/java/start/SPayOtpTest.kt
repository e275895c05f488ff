package start

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spay.sdk.core.OTPErrorFragment
import java.util.concurrent.TimeUnit

/** The payment SDK's one-time code: three wrong codes use up the gateway's tries and open the no-attempts screen. */
@RunWith(RobolectricTestRunner::class)
class SPayOtpTest : SPayStandInTest() {

    @Test
    fun threeWrongCodesOpenTheNoAttemptsScreen() {
        val sdk = SPaySteps.openSdk("+79990007741")
        val otp = gateway.lastOtp(gateway.lastSessionId()!!)!!
        val wrong = otp.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        repeat(2) { SPaySteps.confirmCode(sdk, wrong) }
        assertTrue("shown: ${sdk.shown()}", "Wrong code, try again" in sdk.shown())
        SPaySteps.confirmCode(sdk, wrong)
        println("exhausted: ${sdk.shown()}")
        assertTrue("fragments: ${sdk.fragments()}", sdk.fragments().any { it is OTPErrorFragment })
        assertTrue("shown: ${sdk.shown()}", "No attempts left, request a new code" in sdk.shown())
    }
}

/**
 * The one-time code's timer: the code screen counts down the gateway's wait before it offers a new code (its own class,
 * so its own JVM: a second app start in one JVM finds the first one's handler still set); the new code it asks for
 * confirms.
 */
@RunWith(RobolectricTestRunner::class)
class SPayOtpResendTest : SPayStandInTest() {

    @Test
    fun newCodeIsOfferedOnceTheTimerRunsOut() {
        val sdk = SPaySteps.openSdk("+79990007742")
        val sessionId = gateway.lastSessionId()!!
        val first = gateway.lastOtp(sessionId)!!
        assertTrue("shown: ${sdk.shown()}", sdk.shown().any { it.startsWith("New code in ") })
        // Asking before the wait is over does nothing.
        sdk.tap(sdk.shown().first { it.startsWith("New code in ") })
        assertEquals(first, gateway.lastOtp(sessionId))

        shadowOf(Looper.getMainLooper()).idleFor(61, TimeUnit.SECONDS)
        sdk.settle()
        println("timer out: ${sdk.shown()}")
        sdk.tap("Send a new code")
        // The gateway sent a new code and the wait starts again.
        assertTrue("a new code", gateway.lastOtp(sessionId) != first)
        assertTrue("shown: ${sdk.shown()}", sdk.shown().any { it.startsWith("New code in ") })
        SPaySteps.confirmCode(sdk, gateway.lastOtp(sessionId)!!)
        assertTrue("shown: ${sdk.shown()}", "Pay" in sdk.shown())
    }
}
