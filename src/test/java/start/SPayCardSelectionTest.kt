package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A client with two cards on the bank's gateway stand-in: on the payment SDK's order screen they tap the shown card,
 * pick the other one in the card list, see it on the order screen, and pay; the gateway records that card as the one
 * that paid.
 */
@RunWith(RobolectricTestRunner::class)
class SPayCardSelectionTest : SPayStandInTest() {

    @Test
    fun theOtherCardPays() {
        gateway.addCard("•• 1111", "Credit card")
        val sdk = SPaySteps.openSdk("+79990007961")
        val sessionId = gateway.lastSessionId()!!
        SPaySteps.confirmCode(sdk, gateway.lastOtp(sessionId)!!)

        sdk.tap("Card •• 0000")
        println("cards: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "Card •• 1111" in sdk.shown() && "Card •• 0000" in sdk.shown())
        sdk.tap("Card •• 1111")
        println("order screen: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "Card •• 1111" in sdk.shown() && "Credit card" in sdk.shown())

        val order = gateway.orderOf(sessionId)!!
        gateway.markPaid(order)
        sdk.tap("Pay")
        assertTrue("shown: ${sdk.shown()}", "Payment succeeded" in sdk.shown())
        assertEquals("•• 1111", gateway.paidCard(order))
    }
}
