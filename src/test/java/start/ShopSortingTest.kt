package start

import android.Manifest
import android.location.Location
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.Seed
import com.google.android.gms.location.FusedLocationProviderClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.shops.R

/**
 * Shops sorted: a user standing by the Atrium mall sees the shops' list nearest first; the sorting control's sheet
 * switches it to sorting by name.
 */
@RunWith(RobolectricTestRunner::class)
class ShopSortingTest : StandInTest() {

    @Test
    fun listIsSortedNearestFirstThenByName() {
        val shops = Seed.read(Seed.defaultFile()).array("shops").map { it.asJsonObject }
        val addresses = shops.map { it.get("address").asString }
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val here = Location("gps").apply { latitude = 55.7569; longitude = 37.6595 }
        FusedLocationProviderClient.setStandInLocation(here)
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Магазины")
        // The top bar's map/list switch (its icon's description is empty).
        app.click(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        // The screen (320 px) shows the list's first shops.
        val listed = app.shown().filter { it in addresses }
        assertTrue("listed: $listed", listed.size >= 2)
        // Each shop's distance is written into a one-element array by Location.distanceBetween,
        // and that float, in metres, is the sort key.
        val byDistance = shops.sortedBy {
            FloatArray(1).also { d -> Location.distanceBetween(here.latitude, here.longitude, it.get("latitude").asDouble, it.get("longitude").asDouble, d) }[0]
        }.map { it.get("address").asString }.take(listed.size)
        assertEquals(byDistance, listed)

        // The control labelled with the current sort opens the sheet; the next tap picks sorting
        // by name.
        app.tap(app.activity.getString(R.string.shop_sorting_by_distance))
        app.tap(app.activity.getString(R.string.shop_sorting_by_name))
        val byName = shops.sortedBy { it.get("name").asString }.map { it.get("address").asString }.take(listed.size)
        assertEquals(byName, app.shown().filter { it in addresses })
        // If the seed's nearest-first and by-name orders coincided, the name sort would pass
        // without the list changing.
        assertTrue(byName != byDistance)
    }
}
