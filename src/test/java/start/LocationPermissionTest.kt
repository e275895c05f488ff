package start

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Location's permission fix: a user who once refused the app the location (Android lets the app ask again) opens the
 * address chooser (a new delivery address at the checkout); the app asks for the location permission. (A permission
 * never asked counts as refused for good in the app's check, so the app asks only after such a refusal; the chooser's
 * map stand-in has no "my location" button to read the location again once allowed.)
 */
@RunWith(RobolectricTestRunner::class)
class LocationPermissionTest : StandInTest() {

    @Test
    fun chooserAsksForTheLocationPermission() {
        CheckoutSteps.namedSession(StandInServer.server, "+79990007755", "Анна", "Смирнова")
        val packages = shadowOf(RuntimeEnvironment.getApplication().packageManager)
        listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .forEach { packages.setShouldShowRequestPermissionRationale(it, true) }
        val app = CheckoutSteps.cartWithAProduct()
        app.tap("Place order")
        app.tap("New payment screen delivery")
        app.tap("Delivery add address")
        // The saved addresses' screen (none yet): its add button is the top bar's last icon.
        app.click(app.nodes().last { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { n -> UserSteps.text(n) != null } })

        // The map's location request fails on the missing permission; its resolver asks the user for it.
        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), request?.requestedPermissions?.toList())
    }
}
