package start

import java.time.OffsetDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Extending an order's hold: a pickup order placed through the stand-in offers its prolongation on its details; the
 * sheet's button prolongs it, and the stand-in's hold date moves on by two days.
 */
@RunWith(RobolectricTestRunner::class)
class OrderProlongTest : StandInTest() {

    @Test
    fun prolongSheetExtendsTheHold() {
        val session = StandInSession(StandInServer.server, "+79990003311")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        val number = order.get("number").asString
        val label = order.get("prolong_action_label").asString

        val app = UserSteps.start()
        app.openMyOrder(number)
        app.tap(label)
        println("prolong sheet: ${app.shown()}")
        // The sheet lists the order's prolongation (selected) and its button under the same label: the button is last.
        app.click(app.nodes().last { UserSteps.text(it) == label })
        println("after prolong: ${app.shown()}")

        val after = session.call("api/v2/orders/${order.get("id").asString}")
        assertEquals(OffsetDateTime.parse(order.get("expires_at").asString).plusDays(2).toInstant(),
            OffsetDateTime.parse(after.get("expires_at").asString).toInstant())
        assertTrue("shown: ${app.shown()}", label !in app.shown())
    }

    /** Taps the order's row in the list: its click overlay, which lies over the row's texts. */
}
