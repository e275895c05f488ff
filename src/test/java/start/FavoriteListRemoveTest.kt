package start

import android.view.View
import android.widget.TextView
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
        app.tap("Remove from list")
        val summer = session.call("api/favorite-lists").getAsJsonArray("results").map { it.asJsonObject }.single()
        assertTrue("stand-in list: $summer", summer.getAsJsonArray("products").none { it.asString == "p1" })
        assertTrue("shown: ${app.shown()}", app.shown().none { it.startsWith(product) })
    }

    /** Taps the list's row: its click overlay, beside the row's texts. */
    private fun openList(app: UserSteps, name: String) {
        val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.toString() == name }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        app.settle()
    }
}
