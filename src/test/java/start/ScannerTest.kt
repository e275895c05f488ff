package start

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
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
class ScannerTest {

    @Test
    fun scannedArticleOpensProductCard() {
        val seed = products.first { it.get("name").asString == "Ботильоны замшевые" }
        val name = seed.get("name").asString
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = UserSteps.start()
        app.tap("Москва")
        assertTrue("shown: ${app.shown()}", name !in app.shown())

        val field = app.nodes().first { SemanticsActions.SetText in it.config }
        val scan = descendants(field).first { SemanticsActions.OnClick in it.config && descendants(it).none { d -> text(d) != null } }
        scan.config[SemanticsActions.OnClick].action!!.invoke()
        app.settle()
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is CodeScannerFragment && it.isResumed })

        CameraSource.showPicture(barcode(seed.get("article").asString))
        repeat(3) { app.settle() }
        val shown = app.shown()
        assertTrue("shown: $shown", name in shown)
        assertTrue("shown: $shown", String.format("%,.2f \u20BD", seed.get("price").asDouble) in shown)
    }

    /** A Code 128 barcode of [code], black on a white margin, as the camera would see it. */
    private fun barcode(code: String): Bitmap {
        val matrix = MultiFormatWriter().encode(code, BarcodeFormat.CODE_128, 400, 160)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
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
