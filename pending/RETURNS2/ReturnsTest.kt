package start

import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * My returns: a signed-in user who has a claim on a received item (made through the stand-in, as from another device)
 * opens the profile tab's "Мои возвраты"; the list shows the claim the stand-in holds.
 *
 * PENDING (not in src/test: it fails yet). The menu entry shows and opens the reclamations screen (its title shows),
 * but no claim row appears: the last run showed only the title and the tabs (no row, no error or empty-state text).
 * Not yet known whether the list call reaches the stand-in's api/reclamations or the rows fail to render
 * (OrderListAdapter's reclamation rows); look at the stand-in's requests and the view state switcher next.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnsTest {

    @Test
    fun returnsListShowsTheStandInsClaims() {
        val session = StandInSession(StandInServer.server, "+79990009911")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        StandInServer.server.backend.setOrderState(order.get("id").asString, "done")
        val item = order.getAsJsonArray("items")[0].asJsonObject.get("id").asString
        val claim = session.call("api/reclamations", """{"item":"$item","reclamation_type":"rt1","reasons":["rr1"],
            "applicant_name":"Иван Петров","refund_type":"payment"}""")
        val number = claim.get("number").asString

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои возвраты")
        println("returns: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(number) })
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
