package start

import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A promotion's promo code for a signed-in customer: the home entry "Акция недели" opens promotion pr1, whose page
 * shows the customer's code AUTUMN10 from the stand-in; the profile menu's "Мои промокоды" lists it under the
 * promotion's name (not the personal promotion's, which the customer has not registered), and its details show the code.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionPromoCodeTest : StandInTest() {

    @Test
    fun promotionPageShowsItsCodeAndMyPromoCodesListIt() {
        StandInSession(StandInServer.server, "+79990006101")
        val app = UserSteps.start()
        app.tap("Москва")
        app.tapButton("Акция недели")
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "PromotionFragment" && it.isVisible })
        assertTrue("shown: ${app.shown()}", app.shown().any { "AUTUMN10" in it })

        app.tap("Customer tab profile")
        app.tap("Мои промокоды")
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "PromoCodesFragment" && it.isVisible })
        // Each of the customer's codes is listed under its promotion's name: the public one, not the personal one.
        assertTrue("shown: ${app.shown()}", "Осенняя распродажа" in app.shown())
        assertTrue("shown: ${app.shown()}", "Уход в подарок" !in app.shown())

        app.tap("Осенняя распродажа")
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "PromoCodeDetailsFragment" && it.isVisible })
        assertTrue("shown: ${app.shown()}", "AUTUMN10" in app.shown())
    }

    /** Taps the button that shows [text] (the place's title shows the same text, but only its button is clickable). */
    private fun UserSteps.tapButton(text: String) {
        val button = nodes().filter { UserSteps.text(it) == text }
            .firstNotNullOf { node -> generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }
}
