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
import ru.dalvoza.order.payment.new_payment.ui.PaymentFragment
import ru.dalvoza.order.payment.new_screen.ui.SelectPaymentMethodFragment

/**
 * Paying in the shop: a signed-in user checks out the cart for pickup in a shop and chooses to pay at the shop's
 * cashier: the payment screen has nothing to pay now (its cashier option ends the payment), so the order is placed once
 * (the stand-in holds one order for that shop with the cart's product, paid in cash) and the app leaves the checkout.
 */
@RunWith(RobolectricTestRunner::class)
class PayInShopTest {

    @Test
    fun pickupPaidAtTheCashierIsOrderedOnce() {
        val phone = "+79990007755"
        named(StandInSession(StandInServer.server, phone), "Мария", "Иванова")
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

        app.tap("Самовывоз, оплата в магазине")
        val nodes = app.nodes()
        app.click(nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Qanew label to pay" }).first { UserSteps.text(it) == "Screen states" })
        app.settle()

        val orders = StandInServer.server.orderIds(phone).map { session.call("api/v2/orders/$it") }
        assertEquals(1, orders.size)
        assertEquals("s2", orders.single().getAsJsonObject("outlet").get("id").asString)
        assertEquals("cash", orders.single().get("payment_type").asString)
        val fragments = app.fragments()
        assertTrue("fragments: $fragments", fragments.none { it is SelectPaymentMethodFragment || it is PaymentFragment })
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
