package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class PayInShopTest : StandInTest() {

    @Test
    fun pickupPaidAtTheCashierIsOrderedOnce() {
        val phone = "+79990007755"
        val session = CheckoutSteps.namedSession(StandInServer.server, phone, "Мария", "Иванова")
        val app = CheckoutSteps.cartWithAProduct()
        CheckoutSteps.pickShop(app)
        val address = CheckoutSteps.SHOP_ADDRESS
        assertTrue("shown: ${app.shown()}", address in app.shown() && "Change the shop" in app.shown())

        CheckoutSteps.placeOrder(app, "Самовывоз, оплата в магазине")
        app.settle()

        val orders = StandInServer.server.orderIds(phone).map { session.call("api/v2/orders/$it") }
        assertEquals(1, orders.size)
        assertEquals("s2", orders.single().getAsJsonObject("outlet").get("id").asString)
        assertEquals("cash", orders.single().get("payment_type").asString)
        val fragments = app.fragments()
        assertTrue("fragments: $fragments", fragments.none { it is SelectPaymentMethodFragment || it is PaymentFragment })
    }
}
