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
 * Sign-in by a code given by a call: after the SMS code's wait the code screen offers the next method, which the stand-in
 * names as a call; the stand-in "calls" and the user types the calling number's last digits. A wrong one shows the
 * wrong-code error on the call's screen, the right one signs in.
 */
@RunWith(RobolectricTestRunner::class)
class CallCodeSignInTest : StandInTest() {

    @Test
    fun codeByCallSignsIn() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "call-code-test-device")
        // The wait before another code may be asked for, shortened so that the test need not wait a minute.
        StandInServer.server.backend.nextTryAfter = 1
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab favorites")
            app.tap("Go to catalog")
            app.type(NATIONAL)
            app.tap("Auth continue")
            assertTrue("shown: ${app.shown()}", "Qa auth ui disclaimer sms" in app.shown())

            Thread.sleep(1100)
            app.settle()
            app.tap("Send code again")
            val sent = StandInServer.server.backend.outbox.last()
            assertEquals("call", sent.method)
            // The call's screen: its disclaimer and the example of the calling number's digits.
            assertTrue("shown: ${app.shown()}", "Qa auth ui disclaimer call" in app.shown() && "Code description 1" in app.shown())

            app.type(SignInTest.wrong(sent.code))
            assertTrue("shown after a wrong code: ${app.shown()}", "Code error" in app.shown() && "Qa auth ui disclaimer call" in app.shown())
            assertNull(prefs.getString("ru.dalvoza.TOKEN", null))

            app.type(sent.code)
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().none { it.javaClass.name == DIALOG })
            val token = prefs.getString("ru.dalvoza.TOKEN", null) ?: error("no session saved")
            val session = StandInServer.server.backend.sessions[token] ?: error("the stand-in holds no session $token")
            assertEquals("+$PHONE", StandInServer.server.backend.users[session.userId]?.phone)
        } finally {
            app.close()
        }
    }

    companion object {
        private const val DIALOG = "ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment"
        private const val NATIONAL = "9007654321"
        private const val PHONE = "7$NATIONAL"
    }
}
