package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import app.core.CoreComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.presentation.map.ClusteredMarkersMapView

/**
 * The pickup point map's address search: on the pickup point map the top bar's search icon opens the address
 * search; typing a street shows the stand-in's suggestions, and picking one closes the search and moves the map there.
 */
@RunWith(RobolectricTestRunner::class)
class PickupPointAddressSearchTest : StandInTest() {

    @Test
    fun addressFoundBySearchCentresThePickupMap() {
        StandInSession(StandInServer.server, "+79990007732")
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap("Place order")
        app.tap("Pickup point title")
        app.tap("Select pickup point label")

        // The search icon: the top bar's rightmost element without a text.
        val icons = app.nodes().filter { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { n -> UserSteps.text(n) != null } }
        app.click(icons.minWith(compareBy({ it.boundsInRoot.top }, { -it.boundsInRoot.right })))
        assertTrue("shown: ${app.shown()}", "Address autocomplete initial state" in app.shown())

        app.nodes().first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("Арбат"))
        app.settle()
        app.tap("г Москва, ул Арбат, д 10")

        assertTrue("shown: ${app.shown()}", "Address autocomplete enter address" !in app.shown() && "Select pickup point" in app.shown())
        val target = UserSteps.views(app.activity.window.decorView).filterIsInstance<ClusteredMarkersMapView>().single().map.cameraPosition.target
        assertEquals(55.751, target.latitude, 1e-6)
        assertEquals(37.598, target.longitude, 1e-6)
    }
}
