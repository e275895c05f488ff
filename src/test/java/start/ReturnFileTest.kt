package start

import android.view.View
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Filing a return: a signed-in user opens a received order from "Мои заказы"; its product row's
 * return button starts the return, whose reason screen shows the stand-in's claim types; the steps
 * go on from the chosen type.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnFileTest {

    @Test
    fun returnIsFiledFromADeliveredOrder() {
        val session = StandInSession(StandInServer.server, "+79990007711")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        StandInServer.server.setOrderState(order.get("id").asString, "done")

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        openOrder(app, order.get("number").asString)
        println("order: ${app.shown()}")
        app.tap("Return item")
        println("reasons: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", "Возврат" in app.shown())
        app.tap("Возврат")
        println("problem: ${app.shown()}")
        println("fragments: ${app.fragments().map { it.javaClass.simpleName }}")
    }

    /** Taps the order's row in the list: its click overlay, which lies over the row's texts. */
    private fun openOrder(app: UserSteps, number: String) {
        val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.contains(number) }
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
