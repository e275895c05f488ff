package start

import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Bonuses at checkout: a new customer has the stand-in's welcome bonuses (500); the checkout's spend-bonuses block
 * offers them, switched on. Switched off, the total goes up by them and the block still offers them; switched on again,
 * the order (pickup in a shop, paid there) spends them: the stand-in's order used 500 bonuses.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutBonusesTest : StandInTest() {

    @Test
    fun bonusesSwitchedOffAndOnAgainAreSpentOnTheOrder() {
        val phone = "+79990007761"
        val session = CheckoutSteps.namedSession(StandInServer.server, phone, "Олег", "Соколов")
        val app = CheckoutSteps.cartWithAProduct()
        CheckoutSteps.pickShop(app)
        assertTrue("shown: ${app.shown()}", "Spend bonuses available 500" in app.shown())
        assertEquals(ToggleableState.On, switch(app).config[SemanticsProperties.ToggleableState])
        assertTrue("shown: ${app.shown()}", compact(app).any { "5490" in it })

        app.click(switch(app))
        app.settle()
        println("bonuses off: ${app.shown()}")
        assertEquals(ToggleableState.Off, switch(app).config[SemanticsProperties.ToggleableState])
        assertTrue("shown: ${app.shown()}", "Spend bonuses available 500" in app.shown())
        assertTrue("shown: ${app.shown()}", compact(app).any { "5990" in it } && compact(app).none { "5490" in it })

        app.click(switch(app))
        app.settle()
        assertEquals(ToggleableState.On, switch(app).config[SemanticsProperties.ToggleableState])
        CheckoutSteps.placeOrder(app, "Самовывоз, оплата в магазине")
        val order = session.call("api/v2/orders/${StandInServer.server.orderIds(phone).single()}")
        assertEquals(500.0, order.get("bonuses_used").asDouble, 0.0)
    }

    /** The spend-bonuses block's switch. */
    private fun switch(app: UserSteps): SemanticsNode = app.nodes().let { nodes ->
        nodes.drop(nodes.indexOfFirst { UserSteps.text(it) == "Spend bonuses" }).first { SemanticsProperties.ToggleableState in it.config }
    }

    /** The shown texts without their spaces (amounts are grouped by thousands). */
    private fun compact(app: UserSteps) = app.shown().map { text -> text.filterNot { it.isWhitespace() } }
}
