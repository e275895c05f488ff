package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
class CheckoutTest : StandInTest() {

    @Test
    fun pickupInAShopPaidOnlineIsOrdered() {
        val phone = "+79990007711"
        val session = CheckoutSteps.namedSession(StandInServer.server, phone, "Анна", "Петрова")
        val app = CheckoutSteps.cartWithAProduct()
        CheckoutSteps.pickShop(app)
        val address = CheckoutSteps.SHOP_ADDRESS
        assertTrue("shown: ${app.shown()}", address in app.shown() && "Change the shop" in app.shown())

        CheckoutSteps.placeOrder(app, "Самовывоз, оплата онлайн")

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
}
