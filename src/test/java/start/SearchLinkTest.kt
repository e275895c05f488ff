package start

import android.net.Uri
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.junit.Assert.assertEquals
import ru.dalvoza.presentation.catalog.search.SearchFragment

/**
 * A link to a search ("search?q=<query>") opened by a guest: the open app opens the search screen for the link's query
 * over the catalog tab (whose single result, the seed's one matching product, the search then opens on top).
 */
@RunWith(RobolectricTestRunner::class)
class SearchLinkTest : StandInTest() {

    @Test
    fun searchLinkOpensTheSearch() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            assertTrue(app.fragments().none { it is SearchFragment })
            app.openLink("search?q=" + Uri.encode("Туфли"))
            val search = app.fragments().filterIsInstance<SearchFragment>().singleOrNull()
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", search != null)
            assertEquals("Туфли", search!!.requireArguments().getString("search_query"))
        } finally {
            app.close()
        }
    }
}
