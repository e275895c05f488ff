package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.core.CoreComponent
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Checkout: a signed-in user puts a product in the cart, opens the cart tab and taps "Place order"; on the checkout
 * screen picks a shop for pickup (the shops screen's list, the shop, then its info sheet): the checkout shows the shop
 * and the pickup payment options for it. Placing the order is in pending/CheckoutTest.kt (the payment screen it opens
 * doesn't start yet).
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutTest {

    @Test
    fun shopPickedForPickupIsShownWithItsPaymentOptions() {
        val phone = "+79990007711"
        StandInSession(StandInServer.server, phone)
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        app.tap("Place order")
        app.tap("Select a shop")
        app.tap("Permissions deny permission positive button")      // the shops screen's location question
        // The shops screen's map/list switch (its icon's description is empty).
        click(app, app.nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") })
        val address = "Москва, ул. Земляной Вал, 33"
        app.tap(address)
        app.tap(address)
        assertTrue("shown: ${app.shown()}", address in app.shown() && "Change the shop" in app.shown())

        // The shop's pickup options (the seed's, as the stand-in prices the cart for that shop) are offered.
        assertTrue("shown: ${app.shown()}", listOf("Самовывоз, оплата онлайн", "Самовывоз, оплата в магазине").all { it in app.shown() })
    }

    /** Taps the composed element around [node]. */
    private fun click(app: UserSteps, node: SemanticsNode) {
        generateSequence(node) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action?.invoke()
        app.settle()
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
