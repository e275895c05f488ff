package start

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalvoza.R

/*
 * Pending: the whole return, up to the pickup address (the address screens, not reached yet) and the draft's
 * sending to the stand-in. Runs as src/test/java/start/ReturnFileTest.kt once those steps work.
 *
 * Filing a return: a signed-in user opens a received order from "Мои заказы"; its product row's
 * return button starts the return, whose reason screen shows the stand-in's claim types; the steps
 * go on from the chosen type.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnFileTest {

    @Test
    fun returnIsFiledFromADeliveredOrder() {
        val session = StandInSession(StandInServer.server, "+79990007711")
        val address = "г Москва, ул Тверская, д 1"
        // An earlier courier order left the address the goods are collected from.
        session.call("api/v2/orders", """{"delivery_payment_option":"courier-online","address":"$address",
            "products":[{"product":"p3","size":"37","count":1}]}""")
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        StandInServer.server.setOrderState(order.get("id").asString, "done")

        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        openOrder(app, order.get("number").asString)
        println("order: ${app.shown()}")
        app.tap("Return item")
        println("reasons: ${app.shown()}")
        app.fragments().filter { it.javaClass.simpleName == "SelectReasonFragment" }.forEach { f ->
            UserSteps.views(f.requireView()).forEach { v ->
                println("view ${v.javaClass.simpleName} id=${v.id} shown=${v.isShown} h=${v.height} " +
                    ((v as? androidx.recyclerview.widget.RecyclerView)?.adapter?.itemCount ?: "") + ((v as? TextView)?.text ?: ""))
            }
        }
        assertTrue("shown: ${app.shown()}", "Возврат" in app.shown())
        app.tap("Возврат")
        println("problem: ${app.shown()}")

        // What happened: a reason, a comment and a photo picked from the gallery.
        app.tap("Не подошёл размер")
        edit(app, R.id.et_problem_comment, "Маломерит")
        app.tap("Add photo")
        val shadow = shadowOf(app.activity)
        val picker = shadow.nextStartedActivityForResult
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/photo/1")))
        app.settle()
        app.tap("Send")
        println("applicant: ${app.shown()}")

        // The applicant's passport.
        edit(app, R.id.et_document_type, "Паспорт")
        edit(app, R.id.et_document_series, "4510")
        edit(app, R.id.et_document_number, "123456")
        edit(app, R.id.et_issued_by, "ОВД Тверской")
        edit(app, R.id.et_address_of_registration, "Москва, ул. Тверская, 1")
        app.tap("Matches registration")
        UserSteps.views(app.activity.window.decorView).first { it.id == R.id.et_date_of_issue }.performClick()
        app.settle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        app.tap("Continue")
        println("refund: ${app.shown()}")
        app.tap(app.shown().first { it.startsWith("Refund type refund card title") })
        // The refund type screen's own button: the applicant's screen below it shows one too.
        UserSteps.views(app.activity.window.decorView).last { it.isShown && it is TextView && it.text == "Continue" }.performClick()
        app.settle()
        println("pickup: ${app.shown()}")
        println("fragments: ${app.fragments().map { it.javaClass.simpleName }}")

        // Where the goods are collected: the address the user's order was brought to.
        app.tap(address)
        println("draft: ${app.shown()}")
        app.tap("Send reclamation")
        println("sent: ${app.shown()}")

        val item = order.getAsJsonArray("items")[0].asJsonObject.get("id").asString
        val claim = session.call("api/reclamations").getAsJsonArray("results").single().asJsonObject
        assertEquals(item, claim.getAsJsonObject("item").get("id").asString)
        assertEquals(listOf("rr1"), claim.getAsJsonArray("reasons").map { it.asJsonObject.get("id").asString })
        assertEquals("payment", claim.get("refund_type").asString)
        println("fragments: ${app.fragments().map { it.javaClass.simpleName }}")
    }

    /** Types [text] into the shown field [id]. */
    private fun edit(app: UserSteps, id: Int, text: String) {
        (UserSteps.views(app.activity.window.decorView).first { it.isShown && it.id == id } as EditText).setText(text)
        app.settle()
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
