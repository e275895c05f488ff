package start

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.ProgressBar
import com.google.gson.JsonObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.dalvoza.R
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.method.RefundTypeFragment

/**
 * Filing a return: a signed-in user opens a received order from "Мои заказы"; its product row's
 * return button starts the return, whose reason screen shows the stand-in's claim types; the chosen
 * type's reasons, a comment and a photo, then the applicant's passport lead to the refund type step.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnFileTest : StandInTest() {

    @Test
    fun returnIsFiledFromADeliveredOrder() {
        val session = StandInSession(StandInServer.server, "+79990007711")
        val order = ReturnsTest.receivedOrder(session)

        val app = UserSteps.start()
        app.openMyOrder(order.get("number").asString)
        println("order: ${app.shown()}")
        app.tap("Return item")
        println("reasons: ${app.shown()}")
        // The reason step covers the order's details, which the navigator hides (not a page of the orders pager under them).
        assertTrue("visible: ${app.fragments().filter { it.isVisible }}", app.fragments().none { it is OrderDetailsFragment && it.isVisible } && "Return item" !in app.shown())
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
        applicantPassport(app)
        println("refund: ${app.shown()}")
        // The refund type step, reached with the reason and the applicant's passport: both refund types are offered.
        assertTrue("shown: ${app.shown()}", app.fragments().any { it.isVisible && it.javaClass.simpleName == "RefundTypeFragment" })
        assertTrue("shown: ${app.shown()}", app.shown().any { it.startsWith("Refund type refund card title") } && "Refund type refund cash title" in app.shown())
        // Once loaded, the list is no longer covered by the loading spinner.
        val refundType = app.fragments().single { it.isVisible && it is RefundTypeFragment }
        assertTrue("a spinner is shown", UserSteps.views(refundType.requireView()).none { it is ProgressBar && it.isShown })
    }

    companion object {
        /**
         * [order] opened from "Мои заказы" at the app's start, its return begun with the size reason and sent: the
         * applicant step.
         */
        fun applicantStep(order: JsonObject): UserSteps {
            val app = UserSteps.start()
            app.openMyOrder(order.get("number").asString)
            app.tap("Return item")
            app.tap("Возврат")
            app.tap("Не подошёл размер")
            app.tap("Send")
            return app
        }

        /**
         * The applicant step filled with a passport, its issue date picked; then "Continue". The postal address is
         * [postalAddress], or the registration's ("Matches registration" ticked) when none is given.
         */
        fun applicantPassport(app: UserSteps, postalAddress: String? = null) {
            edit(app, R.id.et_document_type, "Паспорт")
            edit(app, R.id.et_document_series, "4510")
            edit(app, R.id.et_document_number, "123456")
            edit(app, R.id.et_issued_by, "ОВД Тверской")
            edit(app, R.id.et_address_of_registration, "Москва, ул. Тверская, 1")
            if (postalAddress == null) app.tap("Matches registration") else edit(app, R.id.et_postal_address, postalAddress)
            UserSteps.views(app.activity.window.decorView).first { it.id == R.id.et_date_of_issue }.performClick()
            app.settle()
            (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            app.settle()
            app.tap("Continue")
        }

        /** Types [text] into the shown field [id]. */
        fun edit(app: UserSteps, id: Int, text: String) {
            (UserSteps.views(app.activity.window.decorView).first { it.isShown && it.id == id } as EditText).setText(text)
            app.settle()
        }
    }
}
