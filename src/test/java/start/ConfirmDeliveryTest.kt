package start

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Confirming a delivery received: a courier order placed and delivered on the stand-in shows its delivery on the
 * order's details; its confirm button opens the confirmation, whose button confirms it on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ConfirmDeliveryTest : StandInTest() {

    @Test
    fun deliveredOrderIsConfirmedFromItsDetails() {
        val session = StandInSession(StandInServer.server, "+79990003322")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"courier-online",
            "address":"Москва, ул. Тверская, 1","products":[{"product":"p1","size":"36","count":1}]}""")
        val id = order.get("id").asString
        StandInServer.server.setOrderState(id, "done")

        val app = UserSteps.start()
        app.openMyOrder(order.get("number").asString)
        app.tap("Order details confirm delivery button label")
        println("confirmation: ${app.shown()}")
        // The confirmation's button closes its list, below the order's goods: scroll down to it, then tap it.
        app.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 100000f)
        app.settle()
        app.click(app.nodes().last { UserSteps.text(it) == "Confirm delivery" && app.clickable(it) != null })
        println("confirmed: ${app.shown()}")

        val delivery = session.call("api/order-deliveries?order=$id").getAsJsonArray("results")[0].asJsonObject
        assertEquals("DONE", delivery.get("state").asString)
    }

    /** Taps the order's row in the list: its click overlay, which lies over the row's texts. */
}
