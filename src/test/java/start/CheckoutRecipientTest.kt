package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.person.ui.EditPersonFragment

/**
 * Checkout recipient: a signed-in user without a name opens the checkout from the cart; the recipient section's button
 * opens the person editor, where the user enters a name and surname and saves: back on the checkout, the recipient
 * (surname and name) is shown and the button is gone.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutRecipientTest : StandInTest() {

    @Test
    fun savedRecipientShowsOnTheCheckout() {
        StandInSession(StandInServer.server, "+79990007722")
        val app = CheckoutSteps.cartWithAProduct()
        try {
            app.tap("Place order")
            app.click(CheckoutSteps.recipientButton(app) ?: error("no recipient button; shown: ${app.shown()}"))
            assertTrue("shown: ${app.shown()}", app.fragments().any { it is EditPersonFragment && it.isVisible })

            // The editor's text fields in order: name, surname, patronymic (the user's phone is not editable); typed one
            // after the other, as a user does.
            fun type(field: Int, text: String) {
                val editor = app.fragments().first { it is EditPersonFragment }.requireView()
                val fields = UserSteps.composed(editor)
                    .filter { it.config.getOrNull(SemanticsActions.SetText) != null }
                fields[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
                app.settle()
            }
            type(0, "Анна")
            type(1, "Смирнова")
            app.tap("Save settings")

            assertTrue("shown: ${app.shown()}", app.fragments().none { it is EditPersonFragment && it.isVisible })
            assertTrue("shown: ${app.shown()}", "Смирнова Анна" in app.shown())
            assertTrue("shown: ${app.shown()}", CheckoutSteps.recipientButton(app) == null)
        } finally {
            app.close()
        }
    }
}
