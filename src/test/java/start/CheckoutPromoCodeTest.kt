package start

import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.order.payment.discount_details.ui.DiscountDetailsFragment

/**
 * A promo code applied at checkout: on the checkout "Apply promo code" opens the apply screen; the seed promotion's code
 * AUTUMN10 (10% off p1, priced 5990) applied there brings the user back to the checkout, which the stand-in now prices
 * with the code: 5391, less the 500 welcome bonuses that the checkout spends, 4891. The discount line's "details" link
 * opens the discount breakdown, which lists the product with its code.
 */
@RunWith(RobolectricTestRunner::class)
class CheckoutPromoCodeTest : StandInTest() {

    @Test
    fun promoCodeAppliedAtCheckoutIsPricedAndBrokenDown() {
        CheckoutSteps.namedSession(StandInServer.server, "+79990007771", "Нина", "Зайцева")
        val app = CheckoutSteps.cartWithAProduct()
        CheckoutSteps.pickShop(app)
        assertFalse("shown: ${app.shown()}", compact(app).any { "4891" in it })

        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code))
        val field = app.nodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("AUTUMN10"))
        app.settle()
        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code_apply_button_text))
        app.settle()
        println("checkout: ${app.shown()}")
        assertTrue("shown: ${app.shown()}", "Change the shop" in app.shown())
        assertTrue("shown: ${app.shown()}", compact(app).any { "4891" in it })

        tapDetailsLink(app, app.activity.getString(ru.dalvoza.R.string.order_discount_details))
        val details = app.fragments().filterIsInstance<DiscountDetailsFragment>().single()
        val texts = UserSteps.composed(details.dialog!!.window!!.decorView).mapNotNull { UserSteps.text(it) }
        println("details: $texts")
        assertTrue("details: $texts", "AUTUMN10" in texts.joinToString(" ") && "Туфли лодочки" in texts.joinToString(" "))
    }

    /** Scrolls the checkout to the discount line and taps its [link] text, as a finger on the screen. */
    private fun tapDetailsLink(app: UserSteps, link: String) {
        fun line() = app.nodes().first { UserSteps.text(it)?.contains(link) == true }
        val scroller = generateSequence(line()) { it.parent }.first { SemanticsActions.ScrollBy in it.config }
        scroller.config[SemanticsActions.ScrollBy].action!!.invoke(0f, 100000f)
        app.settle()
        val node = line()
        val layouts = mutableListOf<TextLayoutResult>()
        node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
        val text = layouts.single().layoutInput.text.text
        val box = layouts.single().getBoundingBox(text.indexOf(link) + link.length / 2)
        val x = node.positionInRoot.x + box.center.x
        val y = node.positionInRoot.y + box.center.y
        val view = UserSteps.views(app.activity.window.decorView).filterIsInstance<AbstractComposeView>()
            .first { v -> UserSteps.composed(v).any { it.id == node.id } }
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        app.settle()
    }

    /** The shown texts without their spaces (amounts are grouped by thousands). */
    private fun compact(app: UserSteps) = app.shown().map { text -> text.filterNot { it.isWhitespace() } }
}
