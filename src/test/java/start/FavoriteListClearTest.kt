package start

import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourite lists: a list's details menu offers "Clear list"; choosing it empties the list on the stand-in, and the
 * reloaded details show the empty state instead of the product.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListClearTest : StandInTest() {

    @Test
    fun listIsCleared() {
        val session = StandInSession(StandInServer.server, "+79990004471")
        session.call("api/favorite-lists", """{"name":"Летний список","products":["p1"]}""")

        val app = FavoriteListSteps.listsTab()
        FavoriteListSteps.openList(app, "Летний список")
        val product = FavoriteListSteps.product
        assertTrue("shown: ${app.shown()}", app.shown().any { it.startsWith(product) })
        app.tap("Save")
        app.tap("Clear list")
        val summer = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject }.single()
        assertTrue("stand-in list: $summer", summer.getAsJsonArray("products").size() == 0)
        assertTrue("shown: ${app.shown()}", app.shown().none { it.startsWith(product) })
        assertTrue("empty state", app.activity.findViewById<View>(ru.dalvoza.feature_favorites.R.id.include_empty_favorite_list_details).isShown)
    }
}
