package start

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

        val app = FavoriteListSteps.listsTab()
        FavoriteListSteps.openList(app, "Летний список")
        val product = FavoriteListSteps.product
        FavoriteListSteps.openProductMenu(app, product)
        val backend = StandInServer.server.backend
        synchronized(backend) {
            backend.users.values.first { it.phone == backend.normalizePhone("+79990004472") }.favoriteLists.clear()
        }
        app.tap("Add to another list")
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is EmptyFavoriteListFragment })
        assertTrue("shown: ${app.shown()}", "Create new list" in app.shown())
    }
}
