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
 * After ordering: a signed-in user checks out the cart for pickup in a shop paid at the cashier; once the order is
 * placed its details open over the cart tab, whose cart screen now shows the empty cart (the device's cart is empty).
 */
@RunWith(RobolectricTestRunner::class)
class OrderDoneTest {

    @Test
    fun placedOrderEmptiesTheCart() {
        val phone = "+79990007766"
        named(StandInSession(StandInServer.server, phone), "Ольга", "Соколова")
        val session = StandInSession(StandInServer.server, phone)
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        assertTrue("shown: ${app.shown()}", "Туфли лодочки" in app.shown())
        app.tap("Place order")
        app.tap("Select a shop")
        app.tap("Permissions deny permission positive button")
        app.click(app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        val address = "Москва, ул. Земляной Вал, 33"
        app.tap(address)
        app.tap(address)
        app.tap("Самовывоз, оплата в магазине")
        val nodes = app.nodes()
        app.click(nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Qanew label to pay" }).first { UserSteps.text(it) == "Screen states" })
        app.settle()

        // The placed order's details open over the cart tab.
        val number = session.call("api/v2/orders/${StandInServer.server.orderIds(phone).single()}").get("number").asString
        assertTrue("shown: ${app.shown()}", app.shown().any { it.contains(number) })
        // Under them the cart tab's screen has reloaded the emptied cart (its empty state), and the device's cart is empty.
        val cart = app.fragments().single { it is ru.dalvoza.ui.CartFragment }
        val state = (cart.call("getViewModel") as ru.dalvoza.presentation.CartViewModelImpl).screenStates.value
        assertTrue("cart screen: $state", state is ru.dalvoza.presentation.ViewState.Empty)
        assertEquals(emptyList<Any>(), CoreComponent.INSTANCE.cartDataSource.createCart().blockingGet())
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
