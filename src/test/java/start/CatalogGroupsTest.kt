package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.presentation.catalog.search.SearchFragment
import start.CatalogSeed.categoryName
import start.CatalogSeed.childrenOf
import start.CatalogSeed.names
import start.CatalogSeed.products
import start.CatalogSeed.productsOf

/**
 * The categories tab shows the seed's top categories as sections, and a section's categories as its groups; its top
 * bar, which shows the chosen region, opens the search.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogGroupsTest : StandInTest() {

    @Test
    fun categoriesTabShowsSectionsAndTheirGroups() {
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab categories")
        val sections = names(childrenOf(null))
        assertTrue("shown: ${app.shown()}, sections: $sections", app.shown().containsAll(sections))
        app.tap(categoryName("men"))
        val groups = names(childrenOf("men"))
        assertTrue("shown: ${app.shown()}, groups of men: $groups", app.shown().containsAll(groups))
        // The top bar shows the chosen region; tapping it opens the search.
        app.tap("Москва")
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is SearchFragment })
    }
}
