package start

import android.Manifest
import android.location.Location
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.location.FusedLocationProviderClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.R
import ru.dalvoza.presentation.choose.search.AddressChooseSearchFragment

/**
 * A return refunded by bank transfer: past the reason and the applicant's passport the user picks the cash refund, which
 * asks for the account: the bank is found by its name in the bank list (the stand-in's bank suggestions), a short or
 * wrong account number shows its error and keeps Continue off; with a valid one the return goes on to the pickup
 * address and the draft, and sending it files the claim with the refund type and the account on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnRequisitesTest : StandInTest() {

    @Test
    fun returnIsRefundedToTheBankAccountTyped() {
        val session = CheckoutSteps.namedSession(StandInServer.server, "+79990007713", "Анна", "Смирнова")
        val order = ReturnsTest.receivedOrder(session)
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        FusedLocationProviderClient.setStandInLocation(Location("gps").apply { latitude = 55.7576; longitude = 37.614 })

        val app = ReturnFileTest.applicantStep(order)
        ReturnFileTest.applicantPassport(app)

        // The cash refund asks for the account the money goes to, held in the applicant's name.
        app.tap("Refund type refund cash title")
        continueButton(app).performClick()
        app.settle()
        assertTrue("shown: ${app.shown()}", "Смирнова Анна" in app.shown())
        // An empty account shows no error (the screen has no such check), but Continue stays off.
        assertFalse(continueButton(app).isEnabled)
        ReturnFileTest.edit(app, R.id.et_payment_account, "4081781")
        assertTrue("shown: ${app.shown()}", "Payment account short error" in app.shown())

        // The bank is found by its name in the bank list.
        view(app, R.id.bank_selection_input).performClick()
        app.settle()
        ReturnFileTest.edit(app, R.id.et_query, "сбер")
        app.settle() // the list searches once typing has paused
        app.tap("Bank origin ПАО Сбербанк 30101810400000000225")
        assertTrue("shown: ${app.shown()}", "Context mock bank title 044525225 ПАО Сбербанк" in app.shown())

        // An account whose control digit does not match the bank's BIK is refused; a matching one lets the user on.
        ReturnFileTest.edit(app, R.id.et_payment_account, "40817810000000123450")
        assertTrue("shown: ${app.shown()}", "Payment account does not exist in the selected bank" in app.shown())
        assertFalse(continueButton(app).isEnabled)
        val account = "40817810000000123455"
        ReturnFileTest.edit(app, R.id.et_payment_account, account)
        assertTrue("shown: ${app.shown()}", app.shown().none { it.startsWith("Payment account") && it.endsWith("error") || it.endsWith("selected bank") })
        assertTrue(continueButton(app).isEnabled)
        continueButton(app).performClick()
        app.settle()

        // The pickup address, found by the address chooser's search; the draft shows the account, and sending it
        // files the claim with the transfer to that account.
        app.tap("Change address")
        app.fragments().filterIsInstance<AddressChooseSearchFragment>().single()
            .requireView().findViewById<EditText>(R.id.et_search_input_text).setText("Арбат")
        app.settle()
        app.tap("г Москва, ул Арбат, д 10")
        app.tap("Text save")
        assertTrue("shown: ${app.shown()}", "New reclamation" in app.shown() && account in app.shown())
        app.tap("Send reclamation")
        val claim = session.call("api/reclamations").getAsJsonArray("results").single().asJsonObject
        assertEquals("transfer", claim.get("refund_type").asString)
        val transfer = claim.getAsJsonObject("refund_data").getAsJsonObject("data").getAsJsonObject("transfer")
        assertEquals(account, transfer.get("account").asString)
        assertEquals("044525225", transfer.get("bik").asString)
        assertEquals("ПАО Сбербанк", transfer.get("bank_name").asString)
        assertEquals("30101810400000000225", transfer.get("correspondent_account").asString)
        assertEquals("Смирнова Анна", transfer.get("recipient_name").asString)
    }

    /** The shown view [id]. */
    private fun view(app: UserSteps, id: Int): View =
        UserSteps.views(app.activity.window.decorView).first { it.isShown && it.id == id }

    /** The topmost shown "Continue": the screen below keeps its own. */
    private fun continueButton(app: UserSteps): View =
        UserSteps.views(app.activity.window.decorView).last { it.isShown && it is TextView && it.text == "Continue" }
}
