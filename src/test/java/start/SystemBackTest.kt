package start

import androidx.activity.ComponentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.customer.presentation.main.StoreMainFragment
import ru.dalvoza.presentation.catalog.search.SearchFragment
import ru.dalvoza.region.select.SelectRegionFragment

/**
 * System back on a screen opened inside a tab closes that screen through the app's router and keeps the main screen,
 * instead of popping the main screen back to the region list.
 */
@RunWith(RobolectricTestRunner::class)
class SystemBackTest : StandInTest() {

    @Test
    fun backClosesTheTabsScreen() {
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab categories")
        app.tap("Москва")
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is SearchFragment && it.isVisible })

        (app.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        app.settle()

        val visible = app.fragments().filter { it.isVisible }
        assertTrue("visible: $visible", visible.none { it is SearchFragment || it is SelectRegionFragment })
        assertTrue("visible: $visible", visible.any { it is StoreMainFragment })
    }
}
