package start

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.location.FusedLocationProviderClient
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalvoza.R

/**
 * Filing a return: a signed-in user opens a received order from "Мои заказы"; its product row's
 * return button starts the return, whose reason screen shows the stand-in's claim types; the chosen
 * type's reasons, a comment and a photo, then the applicant's passport lead to the refund type step;
 * the refund to the card, then the pickup address (where the user is, on the chooser's map), and the draft is sent:
 * the stand-in has the claim and the user sees it under its number.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnFileTest {

    @Test
    fun returnIsFiledFromADeliveredOrder() {
        val session = StandInSession(StandInServer.server, "+79990007711")
        val address = "г Москва, ул Тверская, д 1"
        val order = session.call("api/v2/orders", """{"delivery_payment_option":"pickup-shop","outlet":"s1",
            "products":[{"product":"p1","size":"36","count":1}]}""")
        StandInServer.server.setOrderState(order.get("id").asString, "done")

        org.robolectric.shadows.ShadowLog.stream = System.out
        val app = UserSteps.start()
        app.tap("Москва")
        // The user lets the app know where they are: on Tverskaya (after the region is picked).
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        FusedLocationProviderClient.setStandInLocation(Location("gps").apply { latitude = 55.7576; longitude = 37.614 })
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        openOrder(app, order.get("number").asString)
        app.tap("Return item")
        assertTrue("shown: ${app.shown()}", "Возврат" in app.shown())
        app.tap("Возврат")

        // What happened: a reason, a comment and a photo picked from the gallery.
        app.tap("Не подошёл размер")
        edit(app, R.id.et_problem_comment, "Маломерит")
        app.tap("Add photo")
        val shadow = shadowOf(app.activity)
        val picker = shadow.nextStartedActivityForResult
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/photo/1")))
        app.settle()
        app.tap("Send")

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
        // The refund type step, reached with the reason and the applicant's passport: both refund types are offered.
        assertTrue("shown: ${app.shown()}", app.fragments().any { it.isVisible && it.javaClass.simpleName == "RefundTypeFragment" })
        assertTrue("shown: ${app.shown()}", app.shown().any { it.startsWith("Refund type refund card title") } && "Refund type refund cash title" in app.shown())
        app.tap(app.shown().first { it.startsWith("Refund type refund card title") })
        // The refund type screen's own button: the applicant's screen below it shows one too.
        UserSteps.views(app.activity.window.decorView).last { it.isShown && it is TextView && it.text == "Continue" }.performClick()
        app.settle()

        // Where the goods are collected: the address screen opens the address chooser, whose map shows where the user is.
        app.fragments().forEach { f ->
            val v = f.view
            println("DEBUG ${f.javaClass.simpleName} added=${f.isAdded} hidden=${f.isHidden} vis=${f.isVisible} shown=${v?.isShown} ${v?.width}x${v?.height} parent=${f.parentFragment?.javaClass?.simpleName} viewParent=${(v?.parent as? View)?.let { it.javaClass.simpleName + "#" + it.id + " shown=" + it.isShown }}")
            if (f.javaClass.simpleName.startsWith("AddressChoose") && v != null) UserSteps.views(v).filterIsInstance<TextView>().forEach { t ->
                println("DEBUG   text '${t.text}' shown=${t.isShown} vis=${t.visibility} chain=${generateSequence(t as View) { it.parent as? View }.map { it.visibility }.toList()}")
            }
        }
        assertTrue("shown: ${app.shown()}", "Txt pickup point address selection title" in app.shown() && address in app.shown())
        app.tap("I am here")
        app.tap("Text save")

        // The draft shows that address; sending it files the claim on the stand-in.
        assertTrue("shown: ${app.shown()}", "New reclamation" in app.shown() && app.shown().any { address in it })
        app.tap("Send reclamation")
        val claim = session.call("api/reclamations").getAsJsonArray("results").single().asJsonObject
        assertEquals(order.getAsJsonArray("items")[0].asJsonObject.get("id").asString, claim.getAsJsonObject("item").get("id").asString)
        assertEquals(listOf("rr1"), claim.getAsJsonArray("reasons").map { it.asJsonObject.get("id").asString })
        assertEquals("payment", claim.get("refund_type").asString)
        assertTrue("shown: ${app.shown()}", "Reclamation title ${claim.get("number").asString}" in app.shown())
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
