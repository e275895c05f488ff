package start

import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * PENDING (not in src/test: it can't pass yet). A signed-in user whose order was received opens it
 * from "Мои заказы", starts a return of its item, picks a claim type and a reason on the problem
 * screen, writes what happened and sends; the stand-in then holds the claim for that item.
 *
 * What is missing before it can run:
 * - the order details screen shows no product rows: their delegate (ru.dalvoza.cart.CartProductDelegate,
 *   which OrderDetailsCartListener implements) is missing, so nothing opens SelectReasonFragment with
 *   the item's "order_item_id";
 * - the claim steps after the problem screen are out of the build: ProblemResultRouter opens
 *   ApplicantFragment (many missing classes), and ProblemFragmentFactory, SelectReasonResultRouter and
 *   SelectReasonFragment need ProblemResultRouter; ProblemFeature is registered nowhere.
 * The texts tapped below are the intended ones and need checking once those parts are in.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnsTest {

    @Test
    fun returnOfReceivedItemReachesTheStandIn() {
        val session = StandInSession(StandInServer.server, "+79990007711")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        session.setOrderState(order.get("id").asString, "done")
        val number = order.get("number").asString

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        app.tap(number)
        app.tap("Return")
        val form = session.call("api/reclamations/reclamation-form", """{"order_item":"${order.getAsJsonArray("items")[0].asJsonObject.get("id").asString}"}""")
        val type = form.getAsJsonArray("reclamation_types")[0].asJsonObject
        app.tap(type.get("name").asString)
        app.tap(type.getAsJsonArray("reasons")[0].asJsonObject.get("name").asString)
        println("problem: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", "Send" in app.shown())
        assertEquals(1, session.call("api/reclamations").getAsJsonArray("results").size())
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
