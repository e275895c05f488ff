package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourite lists: in a list's details, a product's menu offers "Remove from list"; choosing it removes the product
 * from the list on the stand-in and from the screen.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListRemoveTest : StandInTest() {

    @Test
    fun productIsRemovedFromList() {
        val session = StandInSession(StandInServer.server, "+79990004462")
        session.call("api/favorite-lists", """{"name":"Летний список","products":["p1"]}""")

        val app = FavoriteListSteps.listsTab()
        FavoriteListSteps.openList(app, "Летний список")
        val product = FavoriteListSteps.product
        FavoriteListSteps.openProductMenu(app, product)
        app.tap("Remove from list")
        val summer = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject }.single()
        assertTrue("stand-in list: $summer", summer.getAsJsonArray("products").none { it.asString == "p1" })
        assertTrue("shown: ${app.shown()}", app.shown().none { it.startsWith(product) })
    }
}
