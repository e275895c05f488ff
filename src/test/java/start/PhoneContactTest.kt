package start

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.person.ui.EditPersonFragment
import ru.dalvoza.phone.ui.EditPhoneFragment

/**
 * The recipient's phone from the device's contacts: on the checkout a signed-in user marks the order a gift and opens
 * the recipient editor; its phone field opens the contact list (the device's contacts, readable with READ_CONTACTS),
 * searched by name, and the contact picked fills the recipient's phone.
 */
@RunWith(RobolectricTestRunner::class)
class PhoneContactTest : StandInTest() {

    /** The device's contacts provider, answering the phone numbers' query with two people. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            MatrixCursor(projection).apply {
                addRow(arrayOf<Any?>(1L, "Мария Петрова", "+79161234567", null))
                addRow(arrayOf<Any?>(2L, "Олег Сидоров", "+79267654321", null))
            }

        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun pickedContactFillsTheRecipientPhone() {
        CheckoutSteps.namedSession(StandInServer.server, "+79990006633", "Ирина", "Козлова")
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val app = CheckoutSteps.cartWithAProduct()
        try {
            app.tap("Place order")
            app.tap("Is gift order")
            app.click(CheckoutSteps.recipientButton(app) ?: error("no recipient button; shown: ${app.shown()}"))
            assertTrue("shown: ${app.shown()}", app.fragments().any { it is EditPersonFragment && it.isVisible })

            app.tap("Phone")
            assertTrue("shown: ${app.shown()}", app.fragments().any { it is EditPhoneFragment && it.isVisible })
            // The search field starts with the user's phone, which no contact has; the user searches by name instead.
            val editor = app.fragments().first { it is EditPhoneFragment }.requireView()
            val search = UserSteps.composed(editor)
                .first { it.config.getOrNull(SemanticsActions.SetText) != null }
            search.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("мар"))
            app.settle()
            assertTrue("shown: ${app.shown()}", "Мария Петрова" in app.shown() && "Олег Сидоров" !in app.shown())

            app.tap("Мария Петрова")
            assertTrue("shown: ${app.shown()}", app.fragments().none { it is EditPhoneFragment && it.isVisible })
            assertTrue("shown: ${app.shown()}", app.fragments().any { it is EditPersonFragment && it.isVisible })
            assertTrue("shown: ${app.shown()}", app.shown().any { it.filter(Char::isDigit) == "79161234567" })
        } finally {
            app.close()
        }
    }
}
