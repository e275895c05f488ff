package start

import android.widget.EditText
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

        val app = FavoriteListSteps.listsTab()
        FavoriteListSteps.openList(app, "Летний список")
        // "Save" labels the control that opens the details menu.
        app.tap("Save")
        app.tap("Rename list")
        // The first shown EditText is the rename field. settle lets the text reach the dialog
        // before the confirm tap.
        UserSteps.views(app.activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText("Осенний список")
        app.settle()
        app.tap("Text rename")
        val stored = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject.get("name").asString }
        // Equality with a one-element list shows that the name was replaced and no second list was
        // added.
        assertTrue("stand-in lists: $stored", stored == listOf("Осенний список"))
        assertTrue("shown: ${app.shown()}", "Осенний список" in app.shown())
    }
}
