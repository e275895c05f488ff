package start

import androidx.compose.ui.semantics.SemanticsActions
import app.core.CoreComponent
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Cart bonuses: a signed-in customer's cart is priced with their bonuses (the app asks for them when signed in); its
 * spend-bonuses card shows the bonuses the stand-in lets them spend on it (their 500 welcome bonuses, under 30% of 5990).
 */
@RunWith(RobolectricTestRunner::class)
class CartBonusTest : StandInTest() {

    @Test
    fun cartOffersTheCustomersBonuses() {
        StandInSession(StandInServer.server, "+79990006611")
        val app = UserSteps.start()
        if ("Москва" in app.shown()) app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        // The bonuses card lies below the promo codes: the cart's list scrolled down.
        app.nodes().first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 100000f)
        app.settle()
        val available = app.activity.getString(ru.dalvoza.cart.R.string.spend_bonuses_available, "500.00")
        assertTrue("shown: ${app.shown()}", available in app.shown())
    }
}
