package start

import android.view.View
import android.widget.TextView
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

        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab favorites")
        app.tap("Favorite tab lists")
        openList(app, "Летний список")
        val product = CatalogSeed.names(CatalogSeed.products.filter { it.get("id").asString == "p1" }).single()
        val card = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.startsWith(product) }
        generateSequence(card.parent as View) { it.parent as? View }.first { it.findViewById<View>(ru.dalvoza.R.id.iv_preview) != null }
            .findViewById<View>(ru.dalvoza.R.id.iv_preview).performClick()
        app.settle()
        app.tap("Add to another list")
        assertTrue("shown: ${app.shown()}", "Add to favorite list view" in app.shown())
        app.tap("Зимний список")
        val winter = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject }.first { it.get("name").asString == "Зимний список" }
        assertTrue("stand-in list: $winter", winter.getAsJsonArray("products").any { it.asString == "p1" })
    }

    /** Taps the list's row: its click overlay, beside the row's texts. */
    private fun openList(app: UserSteps, name: String) {
        val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.toString() == name }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        app.settle()
    }
}
