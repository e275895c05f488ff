package start

import org.junit.AfterClass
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
 * A client with no card on the bank's gateway stand-in: the payment SDK's screen shows the no-card screen, whose button
 * closes the SDK's screen and leaves the client with the shop's other payment methods.
 */
@RunWith(RobolectricTestRunner::class)
class SPayNoCardTest {

    @Test
    fun noCardScreenIsShown() {
        gateway.removeCards()
        val session = StandInSession(StandInServer.server, "+79990007962")
        session.call("api/v2/orders", """{"delivery_payment_option":"pickup-sberpay","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        app.tap(app.shown().firstOrNull { it.startsWith("Order pay") } ?: error("no pay button; shown: ${app.shown()}"))
        val started = shadowOf(app.activity).nextStartedActivity ?: error("no screen started; shown: ${app.shown()}")
        val sdk = UserSteps(Robolectric.buildActivity(RedirectActivity::class.java, started).setup()).also { it.settle() }
        println("sdk: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "No card available for payment" in sdk.shown())
        assertTrue("no one-time code was asked for", gateway.lastOtp(gateway.lastSessionId()!!) == null)

        sdk.tap("Other payment methods")
        assertTrue("the SDK's screen is still open", sdk.activity.isFinishing)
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
