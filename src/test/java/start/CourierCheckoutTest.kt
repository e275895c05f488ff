package start

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Courier checkout: a signed-in user (named on the stand-in) who once had an order brought to an address puts a
 * product in the cart and taps "Place order"; on the checkout picks delivery, adds the address (the saved-addresses
 * screen lists the earlier one), chooses the courier paid online and places the order: the stand-in holds one new
 * courier order to that address with the cart's product, and the payment screen opens with its QR page.
 */
@RunWith(RobolectricTestRunner::class)
class CourierCheckoutTest : StandInTest() {

    @Test
    fun courierOrderToASavedAddressIsOrdered() {
        val phone = "+79990007733"
        val address = "г Москва, ул Тверская, д 1"
        val session = CheckoutSteps.namedSession(StandInServer.server, phone, "Иван", "Орлов")
        session.call("api/v2/orders", """{"delivery_payment_option":"courier-online","address":"$address",
            "products":[{"product":"p3","size":"37","count":1}]}""")
        val app = CheckoutSteps.cartWithAProduct()
        CheckoutSteps.pickSavedAddress(app, address)
        assertTrue("shown: ${app.shown()}", address in app.shown() && "Delivery change address" in app.shown())

        CheckoutSteps.placeOrder(app, "Курьер, оплата онлайн")

        val orders = StandInServer.server.orderIds(phone).map { session.call("api/v2/orders/$it") }
            .filter { it.getAsJsonArray("items").any { i -> i.asJsonObject.getAsJsonObject("product").get("id").asString == "p1" } }
        assertEquals(1, orders.size)
        val order = orders.single()
        assertEquals("delivery", order.get("delivery_type").asString)
        assertEquals(address, order.get("address").asString)
        assertEquals(listOf("p1 37 1"), order.getAsJsonArray("items").map { it.asJsonObject }
            .map { "${it.getAsJsonObject("product").get("id").asString} ${it.get("size").asString} ${it.get("count").asInt}" })
        assertEquals(listOf("courier-online"), order.getAsJsonArray("available_payment_options").map { it.asJsonObject.get("id").asString })
        assertTrue("shown: ${app.shown()}", "Barcode qr pay" in app.shown())
    }
}
