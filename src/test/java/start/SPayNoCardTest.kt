package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A client with no card on the bank's gateway stand-in: the payment SDK's screen shows the no-card screen, whose button
 * closes the SDK's screen and leaves the client with the shop's other payment methods.
 */
@RunWith(RobolectricTestRunner::class)
class SPayNoCardTest : SPayStandInTest() {

    @Test
    fun noCardScreenIsShown() {
        gateway.removeCards()
        val sdk = SPaySteps.openSdk("+79990007962")
        println("sdk: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "No card available for payment" in sdk.shown())
        assertTrue("no one-time code was asked for", gateway.lastOtp(gateway.lastSessionId()!!) == null)

        sdk.tap("Other payment methods")
        assertTrue("the SDK's screen is still open", sdk.activity.isFinishing)
    }
}
