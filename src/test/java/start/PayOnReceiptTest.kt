package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class PayOnReceiptTest : StandInTest() {

    @Test
    fun courierPaidOnReceiptIsOrderedOnce() {
        val phone = "+79990007744"
        val address = "г Москва, ул Тверская, д 1"
        val session = CheckoutSteps.namedSession(StandInServer.server, phone, "Олег", "Смирнов")
        session.call("api/v2/orders", """{"delivery_payment_option":"courier-online","address":"$address",
            "products":[{"product":"p3","size":"37","count":1}]}""")
        val app = CheckoutSteps.cartWithAProduct()
        CheckoutSteps.pickSavedAddress(app, address)

        CheckoutSteps.placeOrder(app, "Курьер, оплата при получении")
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
}
