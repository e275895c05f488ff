package start

import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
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
 * The payment SDK's order screen: after the right one-time code it shows the card the gateway stand-in listed, the
 * client and the order's amount; its pay button leads to the result, which succeeds once the gateway has the order paid.
 * The processing screen shows only while the payment runs, so a fast gateway may skip it.
 */
@RunWith(RobolectricTestRunner::class)
class SPayOrderScreenTest {

    @Test
    fun orderScreenPaysWithTheListedCard() {
        val session = StandInSession(StandInServer.server, "+79990007722")
        session.call("api/v2/orders", """{"delivery_payment_option":"pickup-sberpay","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        app.tap(app.shown().firstOrNull { it.startsWith("Order pay") } ?: error("no pay button; shown: ${app.shown()}"))
        val started = shadowOf(app.activity).nextStartedActivity ?: error("no screen started; shown: ${app.shown()}")
        val sdk = UserSteps(Robolectric.buildActivity(RedirectActivity::class.java, started).setup()).also { it.settle() }
        val screens = mutableListOf<String>()
        (sdk.activity as FragmentActivity).supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentStarted(fm: FragmentManager, f: Fragment) {
                    screens += f.javaClass.simpleName
                }
            },
            false,
        )

        val sessionId = gateway.lastSessionId()!!
        UserSteps.views(sdk.activity.window.decorView).filterIsInstance<EditText>().single().setText(gateway.lastOtp(sessionId)!!)
        sdk.tap("Confirm code")
        println("order screen: ${sdk.shown()}")
        assertTrue("shown: ${sdk.shown()}", "Card •• 0000" in sdk.shown() && "Debit card" in sdk.shown())
        assertTrue("shown: ${sdk.shown()}", "Test Customer" in sdk.shown())

        gateway.markPaid(gateway.orderOf(sessionId)!!)
        sdk.tap("Pay")
        println("paid: ${sdk.shown()}; screens: $screens")
        assertTrue("shown: ${sdk.shown()}", "Payment succeeded" in sdk.shown())
        assertEquals(listOf("OrderFragment", "SuccessPaymentFragment"), screens.filter { it != "ProcessingPaymentFragment" }.takeLast(2))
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
