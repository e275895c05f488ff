package start

import app.core.CoreComponent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * After ordering: a signed-in user checks out the cart for pickup in a shop paid at the cashier; once the order is
 * placed its details open over the cart tab, whose cart screen now shows the empty cart (the device's cart is empty).
 */
@RunWith(RobolectricTestRunner::class)
class OrderDoneTest : StandInTest() {

    @Test
    fun placedOrderEmptiesTheCart() {
        val phone = "+79990007766"
        val session = CheckoutSteps.namedSession(StandInServer.server, phone, "Ольга", "Соколова")
        val app = CheckoutSteps.cartWithAProduct()
        assertTrue("shown: ${app.shown()}", "Туфли лодочки" in app.shown())
        CheckoutSteps.pickShop(app)
        CheckoutSteps.placeOrder(app, "Самовывоз, оплата в магазине")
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
}
