package start

import android.view.View
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourite lists: a list's details menu offers "Rename list"; the new name is stored on the stand-in and heads the
 * list's details.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListRenameTest : StandInTest() {

    @Test
    fun listIsRenamed() {
        val session = StandInSession(StandInServer.server, "+79990004463")
        session.call("api/favorite-lists", """{"name":"Летний список","products":["p1"]}""")

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab favorites")
        app.tap("Favorite tab lists")
        openList(app, "Летний список")
        app.tap("Save")
        app.tap("Rename list")
        UserSteps.views(app.activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText("Осенний список")
        app.settle()
        app.tap("Text rename")
        val stored = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject.get("name").asString }
        assertTrue("stand-in lists: $stored", stored == listOf("Осенний список"))
        assertTrue("shown: ${app.shown()}", "Осенний список" in app.shown())
    }

    /** Taps the list's row: its click overlay, beside the row's texts. */
    private fun openList(app: UserSteps, name: String) {
        val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.toString() == name }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        app.settle()
    }
}
