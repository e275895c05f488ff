package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import spay.sdk.RedirectActivity

/**
 * Paying an order with SberPay: a signed-in user with an unpaid order (pickup, paid by SberPay) taps its row's pay button
 * in "Мои заказы"; the payment screen starts the in-app payment SDK, whose screen opens a session on the bank's gateway
 * stand-in and asks for the one-time code; a wrong code typed and confirmed shows its error on the code screen, and the
 * right one opens the order screen, whose pay button pays, which fails while the gateway has not seen the order paid.
 */
@RunWith(RobolectricTestRunner::class)
class SPayTest : SPayStandInTest() {

    @Test
    fun wrongOneTimeCodeShowsItsError() {
        val started = SPaySteps.payFromMyOrders("+79990007711")

        // The payment screen started the SDK's screen, as Android would start it.
        assertEquals(RedirectActivity::class.java.name, started.component?.className)
        val sdk = SPaySteps.sdk(started)
        println("sdk: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "Code sent to +7 *** ***-**-00" in sdk.shown())

        val otp = gateway.lastOtp(gateway.lastSessionId()!!)!!
        val wrong = otp.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        SPaySteps.confirmCode(sdk, wrong)
        println("wrong code: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "Wrong code, try again" in sdk.shown())

        // The right code opens the order screen, whose pay button pays with the card; the gateway stand-in has not seen
        // the order paid, so the payment fails.
        SPaySteps.confirmCode(sdk, otp)
        sdk.tap("Pay")
        assertTrue("shown: ${sdk.shown()}", "Payment failed" in sdk.shown())
    }
}
