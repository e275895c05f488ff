package start

import backend.Seed
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.region.select.SelectRegionFragment

/**
 * First run (no saved company): the app, started from its manifest against the backend stand-in, shows the region
 * selection screen with the seed's regions.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest : StandInTest() {

    @Test
    fun firstRunShowsRegionSelection() {
        val app = UserSteps.start()

        val fragments = app.fragments()
        assertTrue("fragments: ${fragments.map { it.javaClass.name }}", fragments.any { it is SelectRegionFragment })
        val regions = Seed.read(Seed.defaultFile()).array("regions").map { it.get("name").asString }
        val shown = app.shown()
        assertTrue("shown: $shown, seed regions: $regions", shown.any { it in regions })
    }
}
