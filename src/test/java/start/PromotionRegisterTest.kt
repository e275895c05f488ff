package start

import android.view.View
import androidx.activity.ComponentActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.presentation.promotion.details.PromotionFragment

/**
 * A promotion whose code is given only to those who take part (pr2, CARE20): a signed-in customer opens it by its link,
 * sees no code but the take-part action, taps it and the stand-in registers them; the code then shows, and "Мои промокоды"
 * lists it under the promotion's name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionRegisterTest : StandInTest() {

    @Test
    fun takingPartShowsTheCode() {
        StandInSession(StandInServer.server, "+79990006202")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.openLink("promotion/pr2")
            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "PromotionFragment" && it.isVisible })
            assertTrue("shown: ${app.shown()}", "Уход в подарок" in app.shown() && app.shown().none { "CARE20" in it })

            val action = app.activity.window.decorView.findViewById<View>(ru.dalvoza.R.id.tv_promo_code_action)
            assertTrue("the take-part action is not shown", action.isShown)
            action.performClick()
            app.settle()
            assertTrue("shown: ${app.shown()}", app.shown().any { "CARE20" in it })

            app.tap("Customer tab profile")
            app.tap("Мои промокоды")
            assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
                app.fragments().any { it.javaClass.simpleName == "PromoCodesFragment" && it.isVisible })
            assertTrue("shown: ${app.shown()}", "Уход в подарок" in app.shown())
        } finally {
            app.close()
        }
    }
}

/**
 * Taking part asked for before the promotion's first load answers (the stand-in holding its answers; the presenter called
 * as the take-part action calls it): once the load answers, the code's details open, and back from them the promotion
 * shows its details and its code.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromotionRegisterBeforeLoadTest : StandInTest() {

    @Test
    fun takingPartBeforeTheLoadStillShowsThePromotion() {
        StandInSession(StandInServer.server, "+79990006203")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            synchronized(StandInServer.server.backend) {
                app.openLink("promotion/pr2")
                app.fragments().filterIsInstance<PromotionFragment>().single().presenter.onPromoCodeRegister()
            }
            repeat(3) { app.settle() }
            assertTrue("shown: ${app.shown()}", app.shown().any { "CARE20" in it })

            // Back from the code's details to the promotion: its details and its code.
            (app.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            app.settle()
            assertTrue("shown: ${app.shown()}", "Уход в подарок" in app.shown() && app.shown().any { "CARE20" in it })
        } finally {
            app.close()
        }
    }
}
