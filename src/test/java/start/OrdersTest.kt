package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My orders: a signed-in user whose order was placed through the stand-in (as from another device) opens the profile
 * tab's "Мои заказы": the list shows the order; its details show it; cancelling it there changes its state in the
 * stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class OrdersTest : StandInTest() {

    @Test
    fun listShowsOrderDetailsShowItAndCancelCancelsIt() {
        val session = StandInSession(StandInServer.server, "+79990002233")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1},{"product":"p3","size":"37","count":2}]}""")
        val number = order.get("number").asString

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        println("orders: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(number) })
        app.openOrder(number)
        println("details: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(number) })
        app.tap("Cancel order")
        app.tap("Cancel order")
        println("cancelled: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", "Cancel order" !in app.shown())
        assertEquals("canceled", session.call("api/v2/orders/${order.get("id").asString}").get("state").asString)
    }

    /** Taps the order's row in the list: its click overlay, which lies over the row's texts. */
}
