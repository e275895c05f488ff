package start

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * My returns: a signed-in user who has a claim on a received item (made through the stand-in, as from another device)
 * opens the profile tab's "Мои возвраты": the list shows the claim the stand-in holds; its details open, and
 * cancelling it there (after the confirmation) cancels it on the stand-in. A second claim that the stand-in has marked
 * "failed" is listed with the error state, not as approved.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnsTest : StandInTest() {

    @Test
    fun listShowsTheClaimItsDetailsOpenAndCancelCancelsIt() {
        val session = StandInSession(StandInServer.server, "+79990009931")
        val claim = claimOnAReceivedItem(session)
        val number = claim.get("number").asString
        val failed = claimOnAReceivedItem(session)
        StandInServer.server.setReclamationState(failed.get("id").asString, "failed")

        val app = myReturns()
        println("returns: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(number) })
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(failed.get("number").asString) })
        assertTrue("shown: ${app.shown()}", "Error" in app.shown() && "Approved" !in app.shown())

        openClaim(app, number)
        println("details: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", number in app.shown())
        assertTrue("shown: ${app.shown()}", "Не подошёл размер" in app.shown())
        app.tap("Cancel reclamation")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        println("cancelled: ${app.shown()}")
        assertEquals("canceled", session.call("api/reclamations/${claim.get("id").asString}").get("state").asString)
        assertTrue("shown: ${app.shown()}", "Canceled" in app.shown() && "Cancel reclamation" !in app.shown())
    }

    companion object {
        /** An order of p1 (size 36) for pickup in shop s1, placed through the stand-in and marked received ("done"). */
        fun receivedOrder(session: StandInSession): JsonObject {
            val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
                "products":[{"product":"p1","size":"36","count":1}]}""")
            StandInServer.server.setOrderState(order.get("id").asString, "done")
            return order
        }

        /** A claim, made through the stand-in as from another device, on the item of an order the customer received. */
        fun claimOnAReceivedItem(session: StandInSession): JsonObject {
            val order = receivedOrder(session)
            val item = order.getAsJsonArray("items")[0].asJsonObject.get("id").asString
            return session.call("api/reclamations", """{"item":"$item","reclamation_type":"rt1","reasons":["rr1"],
                "applicant_name":"Иван Петров","refund_type":"payment"}""")
        }

        /** The app started, its region picked, and "Мои возвраты" opened from the profile tab. */
        fun myReturns(): UserSteps {
            val app = UserSteps.start()
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Мои возвраты")
            return app
        }

        /** Taps the claim's row in the list: its click overlay, which lies over the row's texts. */
        fun openClaim(app: UserSteps, number: String) {
            val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.contains(number) }
            (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
            app.settle()
        }
    }
}
