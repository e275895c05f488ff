package start

import android.view.View
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Paying an order: a signed-in user with an unpaid order (online payment at pickup) opens it from "Мои заказы" and taps
 * its amount to pay, then its payment option: the payment screen creates the payment on the stand-in and shows its QR code; once the stand-in
 * marks the payment paid, checking it closes the payment screen, the orders list reports the success and the order is
 * paid.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    @Test
    fun payCreatesPaymentAndCheckingAfterItIsPaidClosesTheScreen() {
        val session = StandInSession(StandInServer.server, "+79990004455")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-online","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        val id = order.get("id").asString
        val number = order.get("number").asString

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        openOrder(app, number)
        app.activity.findViewById<View>(ru.dalvoza.customer.R.id.orderDetailsDeliveryPayment).performClick()
        app.settle()
        app.tap("Самовывоз, оплата онлайн")
        println("payment: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", "Barcode qr pay" in app.shown())
        // The payment the screen created is the order's pending one: marking it paid fails if there is none.
        val payment = StandInServer.server.markPaid(id)
        assertEquals("succeeded", StandInServer.server.paymentStatus(payment))
        app.tap("Barcode qr payment check")
        println("checked: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", "Barcode qr pay" !in app.shown())
        // The orders list got the success result: it reloads and tells the user.
        assertTrue("shown: ${app.shown()}", "Da orders removing orders dialog title" in app.shown())
        assertTrue(session.call("api/v2/orders/$id").get("is_paid").asBoolean)
    }

    /** Taps the order's row in the list: its click overlay, which lies over the row's texts. */
    private fun openOrder(app: UserSteps, number: String) {
        fun all(v: View): List<View> = listOf(v) + ((v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } }.orEmpty())
        val title = all(app.activity.window.decorView).first { it.isShown && it is android.widget.TextView && it.text.contains(number) }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        app.settle()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
