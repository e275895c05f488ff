package start

import app.core.CoreComponent
import com.yandex.mapkit.map.MapObjectCollection
import com.yandex.mapkit.map.PlacemarkMapObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.presentation.map.ClusteredMarkersMapView

/**
 * Pickup point: a signed-in user with a product in the cart taps "Place order", chooses pickup at a pickup point
 * and its select button; the map shows the stand-in's pickup points as markers; tapping the Arbat point opens its
 * about sheet, whose pick button returns to the checkout, which then shows that point.
 */
@RunWith(RobolectricTestRunner::class)
class PickupPointTest : StandInTest() {

    @Test
    fun pickupPointPickedOnTheMapIsShownAtCheckout() {
        StandInSession(StandInServer.server, "+79990007731")
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap("Place order")
        app.tap("Pickup point title")
        app.tap("Select pickup point label")

        assertTrue("shown: ${app.shown()}", "Select pickup point" in app.shown())
        val map = UserSteps.views(app.activity.window.decorView).filterIsInstance<ClusteredMarkersMapView>().single()
        fun placemarks(c: MapObjectCollection): List<PlacemarkMapObject> = c.mapObjects.flatMap {
            when (it) {
                is PlacemarkMapObject -> listOf(it)
                is MapObjectCollection -> placemarks(it)
                else -> emptyList()
            }
        }
        // The stand-in's seed has two pickup points: both are on the map.
        val markers = placemarks(map.map.mapObjects)
        assertTrue("markers: ${markers.map { it.geometry.latitude }}", markers.size == 2)
        markers.single { it.geometry.latitude == 55.7512 && it.geometry.longitude == 37.5928 }.tap()
        app.settle()

        assertTrue("shown: ${app.shown()}", "Пункт выдачи Арбат" in app.shown())
        app.tap("Place about to place")

        val shown = app.shown()
        assertTrue("shown: $shown", "Пункт выдачи Арбат" in shown && "Москва, ул. Арбат, 20" in shown && "C pickup point update" in shown)
    }
}
