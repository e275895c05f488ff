package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Paying an order: a signed-in user with an unpaid order (online payment at pickup) taps its row's pay button in "Мои заказы"
 * (the order's one payment option is taken): the payment screen creates the payment on the stand-in and shows its QR code; once the stand-in
 * marks the payment paid, checking it closes the payment screen, the orders list reports the success and the order is
 * paid.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest : StandInTest() {

    @Test
    fun payCreatesPaymentAndCheckingAfterItIsPaidClosesTheScreen() {
        val session = StandInSession(StandInServer.server, "+79990004455")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-online","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        val id = order.get("id").asString

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        // The unpaid order's row offers to pay its total.
        val pay = app.shown().firstOrNull { it.startsWith("Order pay") } ?: error("no pay button; shown: ${app.shown()}")
        app.tap(pay)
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
}
