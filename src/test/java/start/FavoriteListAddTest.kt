package start

import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Favourite lists: in a list's details, a product's menu offers "Add to another list"; the picker shows the user's
 * other list and picking it stores the product in that list on the stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class FavoriteListAddTest : StandInTest() {

    @Test
    fun productOfListIsAddedToAnotherPickedList() {
        val session = StandInSession(StandInServer.server, "+79990004461")
        session.call("api/favorite-lists", """{"name":"Зимний список","products":[]}""")
        session.call("api/favorite-lists", """{"name":"Летний список","products":["p1"]}""")

        val app = FavoriteListSteps.listsTab()
        FavoriteListSteps.openList(app, "Летний список")
        val product = FavoriteListSteps.product
        FavoriteListSteps.openProductMenu(app, product)
        app.tap("Add to another list")
        assertTrue("shown: ${app.shown()}", "Add to favorite list view" in app.shown())
        app.tap("Зимний список")
        val winter = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject }.first { it.get("name").asString == "Зимний список" }
        assertTrue("stand-in list: $winter", winter.getAsJsonArray("products").any { it.asString == "p1" })
    }
}
