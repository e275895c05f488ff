package start

import app.di4.AppComponent
import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.region.select.SelectRegionFragment

/**
 * First run: picking a seed region on the region list stores it as the chosen region and shows the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class RegionTest : StandInTest() {

    @Test
    fun pickingARegionStoresItAndShowsTheMainScreen() {
        val app = UserSteps.start()
        try {
            val region = Seed.read(Seed.defaultFile()).array("regions").map { it.asJsonObject }.last()
            app.tap(region.get("name").asString)

            assertTrue(app.fragments().none { it is SelectRegionFragment && it.isVisible })
            val shown = app.shown()
            assertTrue("shown: $shown", shown.contains("Customer tab profile"))
            val stored = AppComponent.ComponentHolder.INSTANCE.authDataSource.getRegion()
            assertTrue("stored: $stored", stored?.id == region.get("id").asString)
        } finally {
            app.close()
        }
    }
}
