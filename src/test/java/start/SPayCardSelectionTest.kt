package start

import android.widget.EditText
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import spay.sdk.RedirectActivity
import spaygateway.SPayGatewayServer

/**
 * A client with two cards on the bank's gateway stand-in: on the payment SDK's order screen they tap the shown card,
 * pick the other one in the card list, see it on the order screen, and pay; the gateway records that card as the one
 * that paid.
 */
@RunWith(RobolectricTestRunner::class)
class SPayCardSelectionTest {

    @Test
    fun theOtherCardPays() {
        gateway.addCard("•• 1111", "Credit card")
        val session = StandInSession(StandInServer.server, "+79990007961")
        session.call("api/v2/orders", """{"delivery_payment_option":"pickup-sberpay","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        app.tap(app.shown().firstOrNull { it.startsWith("Order pay") } ?: error("no pay button; shown: ${app.shown()}"))
        val started = shadowOf(app.activity).nextStartedActivity ?: error("no screen started; shown: ${app.shown()}")
        val sdk = UserSteps(Robolectric.buildActivity(RedirectActivity::class.java, started).setup()).also { it.settle() }
        val sessionId = gateway.lastSessionId()!!
        UserSteps.views(sdk.activity.window.decorView).filterIsInstance<EditText>().single().setText(gateway.lastOtp(sessionId)!!)
        sdk.tap("Confirm code")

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

    companion object {
        private lateinit var gateway: SPayGatewayServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            StandInServer.start()
            gateway = SPayGatewayServer.start()
            System.setProperty(SPayGatewayServer.URL_PROPERTY, gateway.url)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            StandInServer.stop()
            gateway.stop()
            System.clearProperty(SPayGatewayServer.URL_PROPERTY)
        }
    }
}
