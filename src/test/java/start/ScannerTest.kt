package start

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.semantics.SemanticsActions
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.dalvoza.R
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.EnterCodeFragment
import ru.dalvoza.code_scanner.presentation.code.google.camera.CameraSource
import start.CatalogSeed.products
import start.UserSteps.Companion.descendants
import start.UserSteps.Companion.text

/**
 * Code scanner: the home feed search bar's scan button opens the scanner (the camera allowed); a barcode of a seed
 * product's article held in front of the camera opens that product's card.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerTest : StandInTest() {

    @Test
    fun scannedArticleOpensProductCard() {
        val seed = products.first { it.get("name").asString == "Ботильоны замшевые" }
        val name = seed.get("name").asString
        val app = openScanner()
        assertTrue("shown: ${app.shown()}", name !in app.shown())

        CameraSource.showPicture(barcode(seed.get("article").asString))
        repeat(3) { app.settle() }
        val shown = app.shown()
        assertTrue("shown: $shown", name in shown)
        assertTrue("shown: $shown", String.format("%,.2f \u20BD", seed.get("price").asDouble) in shown)
    }
}

/**
 * A scanned code that is no product's article: the product card the scanner opens shows the app's not-found message.
 * (Its own class, so its own JVM: a second app start in one JVM leaves the camera's codes unread.)
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerUnknownCodeTest : StandInTest() {

    @Test
    fun scannedUnknownCodeShowsNotFound() {
        val app = openScanner()
        CameraSource.showPicture(barcode("X-0000"))
        repeat(3) { app.settle() }
        assertEquals(app.activity.getString(R.string.error_not_found), ShadowToast.getTextOfLatestToast())
        val shown = app.shown()
        assertTrue("shown: $shown", products.none { it.get("name").asString in shown })
    }
}

/** The scanner's code field opens the enter-code sheet; the article typed there and confirmed opens its product card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerEnterCodeTest : StandInTest() {

    @Test
    fun typedArticleOpensProductCard() {
        val seed = products.first { it.get("name").asString == "Сумка тоут" }
        val app = openScanner()
        assertTrue("shown: ${app.shown()}", seed.get("name").asString !in app.shown())
        hinted(app.activity.window.decorView, app.activity.getString(R.string.enter_code_manually))!!.performClick()
        app.settle()
        app.fragments().filterIsInstance<EnterCodeFragment>().single().views.etCode.setText(seed.get("article").asString)
        app.tap(app.activity.getString(R.string.string_2131952289))
        repeat(3) { app.settle() }
        val shown = app.shown()
        assertTrue("shown: $shown", seed.get("name").asString in shown)
        assertTrue("shown: $shown", String.format("%,.2f \u20BD", seed.get("price").asDouble) in shown)
    }
}

/** An article typed in the enter-code sheet that is no product's article: the app's not-found message, no product card. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScannerEnterUnknownCodeTest : StandInTest() {

    @Test
    fun typedUnknownCodeShowsNotFound() {
        val app = openScanner()
        hinted(app.activity.window.decorView, app.activity.getString(R.string.enter_code_manually))!!.performClick()
        app.settle()
        app.fragments().filterIsInstance<EnterCodeFragment>().single().views.etCode.setText("X-0000")
        app.tap(app.activity.getString(R.string.string_2131952289))
        repeat(3) { app.settle() }
        assertEquals(app.activity.getString(R.string.error_not_found), ShadowToast.getTextOfLatestToast())
        val shown = app.shown()
        assertTrue("shown: $shown", products.none { it.get("name").asString in shown })
    }
}

/** The home feed's scan button tapped, the camera allowed and nothing in front of it: the scanner is open. */
private fun openScanner(): UserSteps {
    CameraSource.showPicture(null)
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
    val app = UserSteps.start()
    app.tap("Москва")
    val field = app.nodes().first { SemanticsActions.SetText in it.config }
    val scan = descendants(field).first { SemanticsActions.OnClick in it.config && descendants(it).none { d -> text(d) != null } }
    scan.config[SemanticsActions.OnClick].action!!.invoke()
    app.settle()
    assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is CodeScannerFragment && it.isResumed })
    return app
}

/** The shown text field whose hint reads [hint]. */
private fun hinted(view: View, hint: String): EditText? = when {
    !view.isShown -> null
    view is EditText -> view.takeIf { it.hint?.toString() == hint }
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { hinted(view.getChildAt(it), hint) }
    else -> null
}

/** A Code 128 barcode of [code], black on a white margin, as the camera would see it. */
internal fun barcode(code: String): Bitmap {
    val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 160)
    val pixels = IntArray(matrix.width * matrix.height) { i ->
        if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
    }
    return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
}
