package start

import android.content.Intent
import android.widget.EditText
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import spay.sdk.RedirectActivity
import spaygateway.SPayGatewayServer

/**
 * The payment SDK tests' stand-ins and steps: the backend stand-in and the bank's gateway stand-in (with the SDK's gateway
 * setting pointed at it), and a signed-in user's unpaid SberPay order paid from "Мои заказы".
 */
object SPaySteps {
    lateinit var gateway: SPayGatewayServer
        private set

    fun start() {
        StandInServer.start()
        gateway = SPayGatewayServer.start()
        System.setProperty(SPayGatewayServer.URL_PROPERTY, gateway.url)
    }

    fun stop() {
        StandInServer.stop()
        gateway.stop()
        System.clearProperty(SPayGatewayServer.URL_PROPERTY)
    }

    /**
     * [phone] signed in with an unpaid order (pickup, paid by SberPay); the app started, and the order row's pay button
     * tapped in "Мои заказы". Returns the screen the payment screen started.
     */
    fun payFromMyOrders(phone: String): Intent {
        val session = StandInSession(StandInServer.server, phone)
        session.call("api/v2/orders", """{"delivery_payment_option":"pickup-sberpay","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        app.tap(app.shown().firstOrNull { it.startsWith("Order pay") } ?: error("no pay button; shown: ${app.shown()}"))
        return shadowOf(app.activity).nextStartedActivity ?: error("no screen started; shown: ${app.shown()}")
    }

    /** The SDK's screen started from [started], as Android would start it. */
    fun sdk(started: Intent): UserSteps =
        UserSteps(Robolectric.buildActivity(RedirectActivity::class.java, started).setup()).also { awaitScreen(it) }

    /** [phone]'s SberPay order paid from "Мои заказы": the SDK's screen. */
    fun openSdk(phone: String): UserSteps = sdk(payFromMyOrders(phone))

    /** Types [code] in the SDK's one-time code field and confirms it. */
    fun confirmCode(sdk: UserSteps, code: String) {
        UserSteps.views(sdk.activity.window.decorView).filterIsInstance<EditText>().single().setText(code)
        sdk.tap("Confirm code")
        awaitScreen(sdk)
    }

    /** Lets the SDK's screen settle until it shows more than its empty loading state (the gateway answers on another thread). */
    private fun awaitScreen(sdk: UserSteps) {
        sdk.settle()
        repeat(30) { if (sdk.shown().isEmpty()) sdk.settle() }
    }
}

/** A test class of the payment SDK: the backend and the bank's gateway stand-ins run for its tests. */
abstract class SPayStandInTest {
    protected val gateway get() = SPaySteps.gateway

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = SPaySteps.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = SPaySteps.stop()
    }
}
