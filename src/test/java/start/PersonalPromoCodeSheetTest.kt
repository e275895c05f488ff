package start

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.state.ToggleableState
import androidx.fragment.app.DialogFragment
import app.core.CoreComponent
import backend.Seed
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.order.payment.new_screen.ui.SelectPaymentMethodFragment
import ru.dalvoza.presentation.promotion.promocode.info.ui.PromoCodeInfoFragment

/**
 * The personal promo code sheet: a customer who took part in promotion pr2 has its code CARE20 in the cart (the stand-in
 * sends it with a cart of a product it covers); the code's info button opens the sheet, which shows the promotion's text.
 * The checkout's payment screen lists the same code (the stand-in's promotions for the cart's products) and opens it alike.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PersonalPromoCodeSheetTest : StandInTest() {

    @Test
    fun personalCodeInfoOpensItsSheet() {
        val app = cartWithItsProduct()
        try {
            openSheet(app, app.nodes())
        } finally {
            app.close()
        }
    }

    @Test
    fun checkoutPersonalCodeInfoOpensItsSheet() {
        val app = cartWithItsProduct()
        try {
            app.tap("Place order")
            // The code as the checkout's payment screen lists it (the stand-in's promotions for the cart's products).
            val checkout = app.fragments().filterIsInstance<SelectPaymentMethodFragment>().single()
            openSheet(app, UserSteps.composed(checkout.view!!))
        } finally {
            app.close()
        }
    }

    @Test
    fun checkoutPersonalCodeSwitchShowsItApplied() {
        val app = cartWithItsProduct()
        try {
            app.tap("Place order")
            val checkout = app.fragments().filterIsInstance<SelectPaymentMethodFragment>().single()
            app.click(switchOf(app, UserSteps.composed(checkout.view!!)))
            // Applied: the cart holds the code, and the checkout's switch shows it on.
            assertTrue("CARE20" in CoreComponent.INSTANCE.cartDataSource.getSavedPromocodes())
            assertEquals(ToggleableState.On, switchOf(app, UserSteps.composed(checkout.view!!)).config[SemanticsProperties.ToggleableState])
        } finally {
            app.close()
        }
    }

    /** The switch beside code CARE20 among [nodes]. */
    private fun switchOf(app: UserSteps, nodes: List<SemanticsNode>): SemanticsNode {
        val code = nodes.firstOrNull { UserSteps.text(it) == "CARE20" } ?: error("shown: ${app.shown()}")
        return generateSequence(code) { it.parent }
            .map { group -> UserSteps.descendants(group).filter { SemanticsProperties.ToggleableState in it.config } }
            .first { it.isNotEmpty() }.single()
    }

    /** The customer registered in pr2, the app started (the region picked unless a test here did), p9 in the cart. */
    private fun cartWithItsProduct(): UserSteps {
        StandInSession(StandInServer.server, "+79990006404").call("api/promotions/pr2/register-promo-code", "{}")
        val app = UserSteps.start()
        if ("Москва" in app.shown()) app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(true, true, null, "p9").blockingAwait()
        app.tap("Customer tab cart")
        return app
    }

    /** Code CARE20 among [nodes]: its info button opens the sheet, which shows promotion pr2's text. */
    private fun openSheet(app: UserSteps, nodes: List<SemanticsNode>) {
        val code = nodes.firstOrNull { UserSteps.text(it) == "CARE20" } ?: error("shown: ${app.shown()}")
        // The code's info button: the clickable beside its title that is no switch.
        val info = generateSequence(code) { it.parent }
            .map { group -> UserSteps.descendants(group).filter {
                SemanticsActions.OnClick in it.config && SemanticsProperties.ToggleableState !in it.config } }
            .first { it.isNotEmpty() }
            .minBy { (it.boundsInRoot.center - code.boundsInRoot.center).getDistance() }
        app.click(info)

        val sheet = app.fragments().filterIsInstance<PromoCodeInfoFragment>().single() as DialogFragment
        assertTrue(sheet.dialog!!.isShowing)
        val texts = UserSteps.composed(sheet.dialog!!.window!!.decorView).mapNotNull { UserSteps.text(it) }
        val promotion = Seed.read(Seed.defaultFile()).array("promotions").first { it.get("id").asString == "pr2" }
        assertTrue("sheet: $texts", promotion.get("description").asString in texts)
    }
}
