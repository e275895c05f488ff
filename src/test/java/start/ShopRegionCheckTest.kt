package start

import android.Manifest
import android.location.Location
import app.di4.AppComponent
import com.google.android.gms.location.FusedLocationProviderClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.R

/**
 * Region check: a user in Saint Petersburg with Moscow chosen opens the shops; the sheet asks whether to keep Moscow,
 * and its choose button opens the region list, where Saint Petersburg is picked and stored.
 */
@RunWith(RobolectricTestRunner::class)
class ShopRegionCheckTest : StandInTest() {

    @Test
    fun shopsOutsideTheChosenRegionAskForTheRegion() {
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        FusedLocationProviderClient.setStandInLocation(Location("gps").apply { latitude = 59.9343; longitude = 30.3351 })
        val app = UserSteps.start()
        app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Магазины")
        val title = app.activity.getString(R.string.feature_shops_region_check_popup_title, "Москва")
        assertTrue("shown: ${app.shown()}", title in app.shown())

        app.tap(app.activity.getString(R.string.feature_shops_region_check_popup_choose_cta))
        assertTrue("shown: ${app.shown()}", title !in app.shown())
        app.tap("Санкт-Петербург")
        assertEquals("spb", AppComponent.ComponentHolder.INSTANCE.authDataSource.getRegion()?.id)
    }
}
