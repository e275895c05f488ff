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
 * Paying an order with SberPay: a signed-in user with an unpaid order (pickup, paid by SberPay) taps its row's pay button
 * in "Мои заказы"; the payment screen starts the in-app payment SDK, whose screen opens a session on the bank's gateway
 * stand-in and asks for the one-time code; a wrong code typed and confirmed shows its error on the code screen, and the
 * right one opens the order screen, whose pay button pays, which fails while the gateway has not seen the order paid.
 */
@RunWith(RobolectricTestRunner::class)
class SPayTest {

    @Test
    fun wrongOneTimeCodeShowsItsError() {
        val session = StandInSession(StandInServer.server, "+79990007711")
        session.call("api/v2/orders", """{"delivery_payment_option":"pickup-sberpay","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        app.tap(app.shown().firstOrNull { it.startsWith("Order pay") } ?: error("no pay button; shown: ${app.shown()}"))

        // The payment screen started the SDK's screen, as Android would start it.
        val started = shadowOf(app.activity).nextStartedActivity ?: error("no screen started; shown: ${app.shown()}")
        assertEquals(RedirectActivity::class.java.name, started.component?.className)
        val sdk = UserSteps(Robolectric.buildActivity(RedirectActivity::class.java, started).setup()).also { it.settle() }
        println("sdk: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "Code sent to +7 *** ***-**-00" in sdk.shown())

        val otp = gateway.lastOtp(gateway.lastSessionId()!!)!!
        val wrong = otp.map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        UserSteps.views(sdk.activity.window.decorView).filterIsInstance<EditText>().single().setText(wrong)
        sdk.tap("Confirm code")
        println("wrong code: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "Wrong code, try again" in sdk.shown())

        // The right code opens the order screen, whose pay button pays with the card; the gateway stand-in has not seen
        // the order paid, so the payment fails.
        UserSteps.views(sdk.activity.window.decorView).filterIsInstance<EditText>().single().setText(otp)
        sdk.tap("Confirm code")
        sdk.tap("Pay")
        assertTrue("shown: ${sdk.shown()}", "Payment failed" in sdk.shown())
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
