package start

import android.Manifest
import androidx.compose.ui.semantics.SemanticsActions
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.code_scanner.presentation.code.CodeScannerFragment
import ru.dalvoza.code_scanner.presentation.code.google.camera.CameraSource
import start.UserSteps.Companion.descendants
import start.UserSteps.Companion.text

/**
 * A consultant's code attached by scanning: on the checkout the top bar's consultant button opens the code scanner (the
 * camera allowed); the barcode of a consultant's code (the stand-in's employee "petrov") held in front of the camera is
 * looked up on the stand-in, the scanner closes and the checkout shows the consultant's name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CheckoutConsultantTest : StandInTest() {

    @Test
    fun scannedConsultantCodeIsShownAtCheckout() {
        CheckoutSteps.namedSession(StandInServer.server, "+79990007751", "Ирина", "Волкова")
        CameraSource.showPicture(null)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val app = CheckoutSteps.cartWithAProduct()
        app.tap("Place order")
        assertTrue("shown: ${app.shown()}", "Пётр Петров" !in app.shown())

        // The top bar: its close button, then the consultant button (an icon, no text).
        val icons = app.nodes().filter { SemanticsActions.OnClick in it.config && descendants(it).none { n -> text(n) != null } }
        app.click(icons[1])
        assertTrue("fragments: ${app.fragments()}", app.fragments().any { it is CodeScannerFragment && it.isResumed })

        CameraSource.showPicture(barcode("petrov"))
        repeat(3) { app.settle() }
        println("consultant: ${app.shown()}")
        assertTrue("fragments: ${app.fragments()}", app.fragments().none { it is CodeScannerFragment })
        assertTrue("shown: ${app.shown()}", "Пётр Петров" in app.shown())
    }
}
