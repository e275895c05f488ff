package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Important dates: a signed-in user with no dates opens the profile tab's "Важные даты", picks a suggested date type,
 * enters a name and a date and creates it; the list then shows the new date, and the stand-in holds it.
 */
@RunWith(RobolectricTestRunner::class)
class ImportantDatesTest : StandInTest() {

    @Test
    fun createdDateIsShownInTheList() {
        val session = StandInSession(StandInServer.server, "+79990007788")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Важные даты")
            app.tap("День рождения")
            val fields = app.nodes().filter { SemanticsActions.SetText in it.config }
            assertTrue("shown: ${app.shown()}", fields.size == 2)
            fields[0].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(NAME))
            app.settle()
            app.nodes().filter { SemanticsActions.SetText in it.config }[1]
                .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("15.05.1990"))
            app.settle()
            app.tap("Create")
            println("dates: ${app.shown()}")
            assertTrue("shown: ${app.shown()}", NAME in app.shown())
            assertTrue(session.call("api/customer-important-dates").toString().contains("\"date\":\"1990-05-15\""))
        } finally {
            app.close()
        }
    }

    companion object {
        private const val NAME = "День рождения мамы"
    }
}
