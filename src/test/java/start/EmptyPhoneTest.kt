package start

import android.preference.PreferenceManager
import android.provider.Settings
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The sign-in dialog's phone number is required: "Continue" with the field left empty shows the field's error, sends
 * no code and keeps the dialog on the phone entry.
 */
@RunWith(RobolectricTestRunner::class)
class EmptyPhoneTest : StandInTest() {

    @Test
    fun emptyPhoneShowsItsError() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "empty-phone-test-device")
        // The expected error text comes from the app's resources, so the check follows the app's
        // locale.
        val error = context.getString(ru.dalvoza.R.string.auth_already_registered)
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab favorites")
            // For a signed-out user this step brings up the sign-in dialog that the next steps
            // use.
            app.tap("Go to catalog")
            // The outbox size is taken here so that any message added by "Continue" shows as
            // growth.
            val sent = StandInServer.server.backend.outbox.size
            assertTrue("shown before: ${app.shown()}", error !in app.shown())

            app.tap("Auth continue")
            assertTrue("shown after an empty phone: ${app.shown()}", error in app.shown())
            assertTrue("shown: ${app.shown()}", "Auth continue" in app.shown())
            assertTrue("a code was sent", StandInServer.server.backend.outbox.size == sent)
            // A null token under this key means no sign-in took place.
            assertNull(PreferenceManager.getDefaultSharedPreferences(context).getString("ru.dalvoza.TOKEN", null))
        } finally {
            app.close()
        }
    }
}
