package start

import android.Manifest
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.core.CoreComponent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.google.camera.CameraSource

/**
 * Cart promo code: from the cart tab "Apply promo code" opens the apply screen; the seed promotion's code AUTUMN10
 * (10% off p1, priced 5990) typed there and applied brings the user back to the cart, which the stand-in now prices
 * with the code: the line shows the code and the total is 5391.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeTest : StandInTest() {

    @Test
    fun promoCodeAppliedToCartChangesItsTotal() {
        val app = UserSteps.start()
        app.tap("Москва")
        CoreComponent.INSTANCE.cartDataSource.addProduct(false, true, "37", "p1").blockingAwait()
        app.tap("Customer tab cart")
        assertFalse("shown: ${app.shown()}", app.shown().any { "AUTUMN10" in it })
        assertFalse("shown: ${app.shown()}", compact(app).any { "5391" in it })

        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code))
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().any { it.javaClass.simpleName == "ApplyPromoCodeFragment" && it.isVisible })
        val field = app.nodes().first { SemanticsActions.SetText in it.config }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("AUTUMN10"))
        app.settle()
        app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code_apply_button_text))

        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}",
            app.fragments().none { it.javaClass.simpleName == "ApplyPromoCodeFragment" && it.isVisible })
        assertTrue("shown: ${app.shown()}", app.shown().any { "AUTUMN10" in it })
        assertTrue("shown: ${app.shown()}", compact(app).any { "5391" in it })
    }

    /** The shown texts without their spaces (amounts are grouped by thousands). */
    private fun compact(app: UserSteps) = app.shown().map { text -> text.filterNot { it.isWhitespace() } }
}

/**
 * The apply screen's scan button opens the code scanner with the promo-code scanner's hint; AUTUMN10 held in front of
 * the camera applies to the cart, and the scanner and the apply screen close back to the cart.
 * (Its own class, so its own JVM: a second app start in one JVM leaves the camera's codes unread.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoCodeScanTest : StandInTest() {

    @Test
    fun scannedCodeClosesBackToTheCart() {
        val app = openPromoCodeScanner()
        assertTrue("shown: ${app.shown()}", app.activity.getString(ru.dalvoza.R.string.string_2131951718) in app.shown())

        CameraSource.showPicture(barcode("AUTUMN10"))
        repeat(3) { app.settle() }
        assertTrue("fragments: ${app.fragments().map { it.javaClass.simpleName }}", app.fragments().none {
            (it is CodeScannerFragment || it.javaClass.simpleName == "ApplyPromoCodeFragment") && it.isVisible })
    }
}

/** A scanned code that no promotion has: the scanner stays open and shows the stand-in's "Промокод не найден". */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PromoCodeScanRejectedTest : StandInTest() {

    @Test
    fun rejectedCodeShowsItsError() {
        val app = openPromoCodeScanner()
        CameraSource.showPicture(barcode("NOPE10"))
        repeat(3) { app.settle() }
        assertTrue("shown: ${app.shown()}", "Промокод не найден" in app.shown())
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is CodeScannerFragment && it.isResumed })
    }
}

/** The cart (p1 in it) open, its "Apply promo code" tapped, the apply screen's scan button tapped, the camera allowed and nothing in front of it. */
private fun openPromoCodeScanner(): UserSteps {
    CameraSource.showPicture(null)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    val app = UserSteps.start()
    app.tap("Москва")
    CoreComponent.INSTANCE.cartDataSource.addProduct(false, true, "37", "p1").blockingAwait()
    app.tap("Customer tab cart")
    app.tap(app.activity.getString(ru.dalvoza.R.string.apply_promo_code))
    app.activity.window.decorView.findViewById<View>(ru.dalvoza.R.id.fabScan).performClick()
    app.settle()
    assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is CodeScannerFragment && it.isResumed })
    return app
}
