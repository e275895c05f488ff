package start

import android.preference.PreferenceManager
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Sign-in by phone and code from the signed-out favourites tab: the stand-in sends a code; a wrong one shows the stand-in's error and
 * signs no one in, the right one closes the dialog and saves the session.
 */
@RunWith(RobolectricTestRunner::class)
class SignInTest : StandInTest() {

    @Test
    fun wrongCodeShowsItsErrorRightCodeSignsIn() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        // A real device always has an Android ID; the device registration that sign-in starts with reads it.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "sign-in-test-device")
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            // The favourites tab, signed out, offers the sign-in on its empty screen's button.
            app.tap("Customer tab favorites")
            app.tap(SIGN_IN)
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().any { it.javaClass.name == DIALOG })

            app.type(NATIONAL)
            app.tap("Auth continue")
            val code = StandInServer.server.lastCode(PHONE)
            assertTrue("no code sent to $PHONE; shown: ${app.shown()}", code != null)

            app.type(wrong(code!!))
            // The stand-in refuses the code (400 invalid_code); the dialog shows its wrong-code message.
            assertTrue("shown after a wrong code: ${app.shown()}", "Code error" in app.shown())
            assertNull(prefs.getString("ru.dalvoza.TOKEN", null))

            app.type(code)
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().none { it.javaClass.name == DIALOG })
            val token = prefs.getString("ru.dalvoza.TOKEN", null)
            assertTrue("no session saved", token != null)
            val session = StandInServer.server.backend.sessions[token] ?: error("the stand-in holds no session $token")
            assertEquals("+$PHONE", StandInServer.server.backend.users[session.userId]?.phone)
        } finally {
            app.close()
        }
    }

    companion object {
        /** A code of the same length that differs from [code] in every digit. */
        fun wrong(code: String) = code.map { if (it == '9') '0' else it + 1 }.joinToString("")

        private const val SIGN_IN = "Go to catalog"
        private const val DIALOG = "ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment"
        private const val NATIONAL = "9001234567"
        private const val PHONE = "7$NATIONAL"
    }
}
