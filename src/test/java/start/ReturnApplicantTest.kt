package start

import android.app.DatePickerDialog
import android.content.DialogInterface
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import ru.dalvoza.R
import start.ReturnFileTest.Companion.edit

/**
 * The return's applicant step with a postal address of its own: the "Matches registration" box is
 * left as it is, so its first state reaches the presenter when the screen subscribes
 * (`MatchWithRegistrationSubscriber`), and "Continue" leads to the refund type step.
 */
@RunWith(RobolectricTestRunner::class)
class ReturnApplicantTest : StandInTest() {

    @Test
    fun applicantWithAnotherPostalAddressContinues() {
        val session = StandInSession(StandInServer.server, "+79990007712")
        val order = ReturnsTest.receivedOrder(session)

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Мои заказы")
        app.openOrder(order.get("number").asString)
        app.tap("Return item")
        app.tap("Возврат")
        app.tap("Не подошёл размер")
        app.tap("Send")
        println("applicant: ${app.shown()}")

        edit(app, R.id.et_document_type, "Паспорт")
        edit(app, R.id.et_document_series, "4510")
        edit(app, R.id.et_document_number, "123456")
        edit(app, R.id.et_issued_by, "ОВД Тверской")
        edit(app, R.id.et_address_of_registration, "Москва, ул. Тверская, 1")
        edit(app, R.id.et_postal_address, "Москва, ул. Арбат, 2")
        UserSteps.views(app.activity.window.decorView).first { it.id == R.id.et_date_of_issue }.performClick()
        app.settle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        app.settle()
        app.tap("Continue")
        println("refund: ${app.shown()}")

        assertTrue("shown: ${app.shown()}", app.fragments().any { it.isVisible && it.javaClass.simpleName == "RefundTypeFragment" })
    }
}
