/*
 * Checks that GoogleLocationPlatformAdapter.lastKnownLocation completes with no value and no error
 * when location is available but no last location exists. A FusedLocationProviderClient subclass
 * answers both calls with already completed Tasks, so the results are ready at once.
 */
package ru.dalvoza.platform.gms.location

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class) // this part alone, without the app's start
class GoogleLocationPlatformAdapterTest {

    @Test
    fun anAvailableLocationWithNoCachedFixCompletesEmpty() {
        val context = RuntimeEnvironment.getApplication()
        // Location is on, but the provider has not cached a position yet.
        val client = object : FusedLocationProviderClient(context) {
            override fun getLocationAvailability(): Task<LocationAvailability> = Tasks.forResult(LocationAvailability(true))
            // This is a successful task carrying null, not a failed one, so the Rx result must
            // treat it as empty rather than as an error.
            override fun getLastLocation(): Task<Location> = Tasks.forResult(null)
        }

        // test() subscribes a TestObserver, and the three asserts require completion with no item
        // and no error.
        GoogleLocationPlatformAdapter(client, SettingsClient(context)).lastKnownLocation().test()
            .assertNoErrors().assertNoValues().assertComplete()
    }
}
