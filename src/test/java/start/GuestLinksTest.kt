package start

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.customer.presentation.main.CustomerTab
import ru.dalvoza.customer.presentation.main.StoreMainFragment

/**
 * Links opened by a guest (nobody signed in): the catalog, favourites and support links open their tabs, as the
 * screens behind them need no signed-in customer; the checkout link, which needs one, leaves the guest where they are.
 */
@RunWith(RobolectricTestRunner::class)
class GuestLinksTest : StandInTest() {

    @Test
    fun guestLinksOpenTheirScreens() {
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            fun tab() = app.fragments().filterIsInstance<StoreMainFragment>().single().getSelectedTab()
            assertEquals(CustomerTab.HOME, tab())

            app.openLink("checkout")
            assertEquals(CustomerTab.HOME, tab())

            app.openLink("catalog_groups")
            assertEquals(CustomerTab.CATALOG, tab())
            app.openLink("favorites")
            assertEquals(CustomerTab.FAVORITES, tab())
            app.openLink("support")
            assertEquals(CustomerTab.PROFILE, tab())
        } finally {
            app.close()
        }
    }
}
