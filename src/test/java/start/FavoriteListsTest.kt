package start

import android.widget.EditText
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourite lists: a signed-in user whose list was made on the stand-in (as from another device) opens the favourites
 * tab's lists page: it shows the list; creating a list there stores it on the stand-in and shows it; the first list's
 * details show its product.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListsTest : StandInTest() {

    @Test
    fun listsPageShowsListsCreateAddsOneDetailsShowProducts() {
        val session = StandInSession(StandInServer.server, "+79990004455")
        session.call("api/favorite-lists", """{"name":"Летний список","products":["p1"]}""")

        val app = FavoriteListSteps.listsTab()
        assertTrue("shown: ${app.shown()}", "Летний список" in app.shown())

        app.tap("Create list")
        UserSteps.views(app.activity.window.decorView).filterIsInstance<EditText>().first { it.isShown }.setText("Зимний список")
        app.settle()
        app.tap("Text create")
        val stored = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject.get("name").asString }
        assertTrue("stand-in lists: $stored", "Зимний список" in stored)
        assertTrue("shown: ${app.shown()}", "Зимний список" in app.shown())

        FavoriteListSteps.openList(app, "Летний список")
        // The list's name heads its details; its product's card shows the product's name (and price).
        val product = FavoriteListSteps.product
        assertTrue("shown: ${app.shown()}", "Летний список" in app.shown())
        assertTrue("shown: ${app.shown()}", app.shown().any { it.startsWith(product) })
    }
}
