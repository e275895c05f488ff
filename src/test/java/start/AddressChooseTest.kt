package start

import android.Manifest
import android.location.Location
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import app.core.CoreComponent
import com.google.android.gms.location.FusedLocationProviderClient
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.R
import ru.dalvoza.presentation.choose.search.AddressChooseSearchFragment

/**
 * Courier delivery to a new address found by search: a signed-in user (named on the stand-in) with no saved addresses opens
 * the checkout, picks delivery, adds an address (the saved-addresses screen's add icon); the delivery
 * address screen opens the address chooser, whose map leads to the search; types a street,
 * taps the stand-in's suggestion and saves: the checkout shows that address and the order placed with
 * the courier is brought there.
 */
@RunWith(RobolectricTestRunner::class)
class AddressChooseTest : StandInTest() {

    @Test
    fun courierOrderGoesToAnAddressFoundBySearch() {
        val phone = "+79990007744"
        val address = "г Москва, ул Арбат, д 10"
        val session = StandInSession(StandInServer.server, phone)
        // A courier order needs the recipient's name (the profile screen saves it on the stand-in).
        val request = Request.Builder().url(StandInServer.server.url + "api/customers/user")
            .header("Authorization", "Token ${session.token}")
            .patch("""{"first_name":"Анна","last_name":"Смирнова"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
        // The user is on Tverskaya and lets the app know where: the chooser's map starts there.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        FusedLocationProviderClient.setStandInLocation(Location("gps").apply { latitude = 55.7576; longitude = 37.614 })
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap("Place order")
        app.tap("New payment screen delivery")
        app.tap("Delivery add address")
        // The saved addresses' screen (none yet): its add button is the top bar's last icon.
        app.click(app.nodes().last { SemanticsActions.OnClick in it.config && UserSteps.descendants(it).none { n -> UserSteps.text(n) != null } })

        // The delivery address screen opens the address chooser at once (no address yet): its map
        // stand-in shows the address where the user is.
        assertTrue("shown: ${app.shown()}", "г Москва, ул Тверская, д 1" in app.shown() && "I am here" in app.shown())
        app.tap("Change address")
        val search = app.fragments().filterIsInstance<AddressChooseSearchFragment>().single()
        search.requireView().findViewById<EditText>(R.id.et_search_input_text).setText("Арбат")
        app.settle()
        app.tap(address)
        assertTrue("shown: ${app.shown()}", address in app.shown())
        app.tap("Text save")
        assertTrue("shown: ${app.shown()}", address in app.shown())

        app.tap("Курьер, оплата онлайн")
        val nodes = app.nodes()
        app.click(nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Qanew label to pay" }).first { UserSteps.text(it) == "Screen states" })

        val order = StandInServer.server.orderIds(phone).map { session.call("api/v2/orders/$it") }.single()
        assertEquals("delivery", order.get("delivery_type").asString)
        assertEquals(address, order.get("address").asString)
    }
}
