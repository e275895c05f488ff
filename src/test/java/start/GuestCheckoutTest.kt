package start

import android.provider.Settings
import androidx.fragment.app.DialogFragment
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A guest's "Place order" in the cart asks to sign in first: the dialog closed opens nothing and leaves the cart; signed
 * in by phone and code on the stand-in, the checkout opens with the cart's product.
 */
@RunWith(RobolectricTestRunner::class)
class GuestCheckoutTest : StandInTest() {

    @Test
    fun guestSignsInBeforeTheCheckout() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "guest-checkout-test-device")
        val app = CheckoutSteps.cartWithAProduct()
        try {
            app.tap("Place order")
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().any { it.javaClass.name == DIALOG })
            // System back on the sign-in sheet closes it.
            (app.fragments().first { it.javaClass.name == DIALOG } as DialogFragment).requireDialog().onBackPressed()
            app.settle()
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().none { it.javaClass.name == DIALOG })
            assertTrue("shown: ${app.shown()}", "Place order" in app.shown() && "Select a shop" !in app.shown())

            app.tap("Place order")
            app.signInByCode(NATIONAL)
            assertTrue("shown: ${app.shown()}", "Select a shop" in app.shown() && "Туфли лодочки" in app.shown())
        } finally {
            app.close()
        }
    }

    private companion object {
        const val DIALOG = "ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment"
        const val NATIONAL = "9001234588"
    }
}
