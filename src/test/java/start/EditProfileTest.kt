package start

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDatePickerDialog
import ru.dalvoza.R
import ru.dalvoza.presentation.profile.edit.EditProfileFragment

/**
 * Edit profile: a signed-in user opens the profile editor from the profile tab's user card, enters a name and picks a
 * birth date and saves; the stand-in holds them, and the editor opened again shows the name.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileTest : StandInTest() {

    @Test
    fun savedNameReadsBackFromTheStandIn() {
        val session = StandInSession(StandInServer.server, "+79990004455")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            // The user card (name and phone) opens the editor.
            app.tap("+79990004455")
            val editor = app.fragments().first { it is EditProfileFragment }.requireView()
            // Typing the name (the fields' own taps open name suggestions).
            editor.findViewById<EditText>(R.id.et_name).setText("Анна")
            editor.findViewById<EditText>(R.id.et_last_name).setText("Смирнова")
            // The birthday field opens a date picker.
            editor.findViewById<EditText>(R.id.et_birthday).performClick()
            app.settle()
            val picker = ShadowDatePickerDialog.getLatestDialog() as DatePickerDialog
            picker.updateDate(1990, 4, 17)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            app.settle()
            app.tap(app.activity.getString(R.string.text_save))
            assertTrue("the editor closes after saving: ${app.shown()}", app.fragments().none { it is EditProfileFragment && it.isVisible })

            val user = session.call("api/customers/user")
            assertEquals("Анна", user.get("first_name").asString)
            assertEquals("Смирнова", user.get("last_name").asString)
            assertEquals("1990-05-17", user.get("birthday").asString)
            app.tap("+79990004455")
            assertTrue("shown: ${app.shown()}", app.shown().containsAll(listOf("Анна", "Смирнова")))
        } finally {
            app.close()
        }
    }
}
