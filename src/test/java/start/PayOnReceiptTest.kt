package start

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
 * Paying on receipt: a signed-in user puts a product in the cart, checks out for courier delivery to a saved address and
 * chooses the courier paid on receipt: the order is placed once (the stand-in holds one order with the cart's product,
 * to that address) and the app leaves the checkout (no payment screen either).
 */
@RunWith(RobolectricTestRunner::class)
class PayOnReceiptTest {

    @Test
    fun courierPaidOnReceiptIsOrderedOnce() {
        val phone = "+79990007744"
        val address = "г Москва, ул Тверская, д 1"
        named(StandInSession(StandInServer.server, phone), "Олег", "Смирнов")
        val session = StandInSession(StandInServer.server, phone)
        session.call("api/v2/orders", """{"delivery_payment_option":"courier-online","address":"$address",
            "products":[{"product":"p3","size":"37","count":1}]}""")
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap("Place order")
        app.tap("New payment screen delivery")
        app.tap("Delivery add address")
        app.tap(address)

        app.tap("Курьер, оплата при получении")
        val nodes = app.nodes()
        app.click(nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Qanew label to pay" }).first { UserSteps.text(it) == "Screen states" })
        app.settle()

        val orders = StandInServer.server.orderIds(phone).map { session.call("api/v2/orders/$it") }
            .filter { it.getAsJsonArray("items").any { i -> i.asJsonObject.getAsJsonObject("product").get("id").asString == "p1" } }
        assertEquals(1, orders.size)
        assertEquals(address, orders.single().get("address").asString)
        assertEquals("cash", orders.single().get("payment_type").asString)
        val fragments = app.fragments()
        assertTrue("fragments: $fragments", fragments.none { it is SelectPaymentMethodFragment })
        assertTrue("fragments: $fragments", fragments.none { it is PaymentFragment })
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
