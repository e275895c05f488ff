package start

import android.view.View
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.favorites.list.product.EmptyFavoriteListFragment

/**
 * Favourite lists: a user whose lists are all gone (deleted on the stand-in, as from another device) asks to add a
 * product of the open list to another list; having no lists, they get the empty-lists sheet offering "Create new list".
 */
@RunWith(RobolectricTestRunner::class)
class EmptyFavoriteListTest : StandInTest() {

    @Test
    fun userWithNoListsSeesEmptyListsSheet() {
        val session = StandInSession(StandInServer.server, "+79990004472")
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
        val backend = StandInServer.server.backend
        synchronized(backend) {
            backend.users.values.first { it.phone == backend.normalizePhone("+79990004472") }.favoriteLists.clear()
        }
        app.tap("Add to another list")
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is EmptyFavoriteListFragment })
        assertTrue("shown: ${app.shown()}", "Create new list" in app.shown())
    }

    /** Taps the list's row: its click overlay, beside the row's texts. */
    private fun openList(app: UserSteps, name: String) {
        val title = UserSteps.views(app.activity.window.decorView).first { it.isShown && it is TextView && it.text.toString() == name }
        (title.parent as View).findViewById<View>(ru.dalvoza.customer.R.id.vClickOverlay).performClick()
        app.settle()
    }
}
