package start

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.CoreComponent
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Checkout: a signed-in user (named on the stand-in) puts a product in the cart, opens the cart tab and taps "Place
 * order"; on the checkout screen picks a shop for pickup (the shops screen's list, the shop, then its info sheet: the
 * checkout shows it), chooses to pay online and places the order: the stand-in holds one order for that shop with the
 * cart's product, to be paid online, and the payment screen opens with its QR page.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @Test
    fun pickupInAShopPaidOnlineIsOrdered() {
        val phone = "+79990007711"
        named(StandInSession(StandInServer.server, phone), "Анна", "Петрова")
        val session = StandInSession(StandInServer.server, phone)     // signed in again: the saved user has the name
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap("Place order")
        app.tap("Select a shop")
        app.tap("Permissions deny permission positive button")      // the shops screen's location question
        // The shops screen's map/list switch (its icon's description is empty).
        app.click(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        val address = "Москва, ул. Земляной Вал, 33"
        app.tap(address)
        app.tap(address)
        assertTrue("shown: ${app.shown()}", address in app.shown() && "Change the shop" in app.shown())

        app.tap("Самовывоз, оплата онлайн")
        // The floating order button: its title follows the "to pay" label.
        val nodes = app.nodes()
        app.click(nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Qanew label to pay" }).first { UserSteps.text(it) == "Screen states" })

        assertTrue("shown: ${app.shown()}", "Barcode qr pay" in app.shown())
        val orders = StandInServer.server.orderIds(phone).map { session.call("api/v2/orders/$it") }
        assertEquals(1, orders.size)
        val order = orders.single()
        assertEquals("s2", order.getAsJsonObject("outlet").get("id").asString)
        assertEquals(listOf("p1 37 1"), order.getAsJsonArray("items").map { it.asJsonObject }
            .map { "${it.getAsJsonObject("product").get("id").asString} ${it.get("size").asString} ${it.get("count").asInt}" })
        // Paid online, not yet paid: the order's one payment option is the one chosen.
        assertEquals(listOf("pickup-online"), order.getAsJsonArray("available_payment_options").map { it.asJsonObject.get("id").asString })
    }

    /** Gives the user a name on the stand-in, as the profile screen saves it. */
    private fun named(session: StandInSession, first: String, last: String) {
        val request = Request.Builder().url(StandInServer.server.url + "api/customers/user")
            .header("Authorization", "Token ${session.token}")
            .patch("""{"first_name":"$first","last_name":"$last"}""".toRequestBody("application/json".toMediaType())).build()
        OkHttpClient().newCall(request).execute().use { check(it.isSuccessful) }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
