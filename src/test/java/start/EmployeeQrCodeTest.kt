/*
 * Drives the app under Robolectric from the region pick through the profile's staff sign-in to the
 * QR code screen, then reads the picture shown there with ZXing and compares its text to the
 * expected code. The test method owns the UserSteps session and closes it in finally, even when an
 * assertion fails. decode only turns a bitmap into text. NATIVE graphics mode is needed so that
 * the drawn bitmap holds real pixels for the reader.
 */
package start

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.provider.Settings
import android.view.View
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import ru.dalvoza.R
import ru.dalvoza.code_scanner.presentation.code.QRCodeFragment

/**
 * The signed-in employee taps the QR code on their profile: the QR code screen opens under its title, and its picture
 * is a QR code of the employee's personal code.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmployeeQrCodeTest : StandInTest() {

    @Test
    fun employeeQrCodeOpensQrScreen() {
        val context = RuntimeEnvironment.getApplication()
        // The device id is fixed before UserSteps.start, so the app reads this value from its
        // first launch; each test sets its own id.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "employee-qr-test-device")
        val app = UserSteps.start()
        try {
            // The region picker does not appear on every start, so the tap on it is conditional.
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Вход для сотрудников")
            app.signInByCode(NATIONAL)
            val title = context.getString(R.string.scanner_title)
            // After sign-in the code is on screen but the scanner title is not, so the later title
            // check proves that the click opened the new screen.
            assertTrue("shown: ${app.shown()}", CODE in app.shown() && title !in app.shown())

            app.activity.window.decorView.findViewById<View>(R.id.ivQRCode).performClick()
            app.settle()
            assertTrue("shown: ${app.shown()}", title in app.shown())
            // single() fails on zero or on several QRCodeFragment instances.
            val qr = app.fragments().filterIsInstance<QRCodeFragment>().single()
            // The cast fails unless the icon holds a BitmapDrawable.
            assertEquals(CODE, decode((qr.views.leftIcon.drawable as BitmapDrawable).bitmap))
        } finally {
            app.close()
        }
    }

    /** Reads the QR code in [image] (dark modules on a transparent ground), laid on white with a quiet zone. */
    private fun decode(image: Bitmap): String {
        // The image gets a 16 px quiet zone on each side, so a 200x200 image becomes a 232x232
        // page.
        val margin = 16
        val page = Bitmap.createBitmap(image.width + 2 * margin, image.height + 2 * margin, Bitmap.Config.ARGB_8888)
        // White goes down first because RGBLuminanceSource ignores alpha. Transparent pixels would
        // otherwise read as black and merge with the modules.
        Canvas(page).apply { drawColor(Color.WHITE); drawBitmap(image, margin.toFloat(), margin.toFloat(), null) }
        val pixels = IntArray(page.width * page.height)
        page.getPixels(pixels, 0, page.width, 0, 0, page.width, page.height)
        val source = RGBLuminanceSource(page.width, page.height, pixels)
        // QRCodeReader throws when it finds no code, which fails the test.
        return QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
    }

    companion object {
        private const val NATIONAL = "9990001010"
        private const val CODE = "smirnova"
    }
}
