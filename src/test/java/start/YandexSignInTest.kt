package start

import android.app.Activity
import android.content.Intent
import android.preference.PreferenceManager
import android.provider.Settings
import com.yandex.authsdk.YandexAuthSdk
import com.yandex.authsdk.YandexAuthToken
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Sign-in through Yandex ID, which the stand-in's settings offer: while Yandex refuses, the dialog stays open and no one
 * is signed in; once Yandex hands out a token, the app sends it to the stand-in, which signs in the customer linked to
 * that login, and the profile tab shows that customer.
 */
@RunWith(RobolectricTestRunner::class)
class YandexSignInTest : StandInTest() {

    @Test
    fun yandexTokenSignsInTheLinkedCustomer() {
        val context = RuntimeEnvironment.getApplication()
        val prefs = PreferenceManager.getDefaultSharedPreferences(context)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "yandex-sign-in-test-device")
        // A customer who once linked this Yandex login, now signed out on this device.
        StandInSession(StandInServer.server, PHONE).call("api/v2/oauth/yandex/link", """{"oauth_token":"$TOKEN"}""")
        prefs.edit().remove("ru.dalvoza.TOKEN").remove("ru.dalvoza.CURRENT_USER").commit()
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab favorites")
            app.tap("Go to catalog")

            // Yandex refuses (no token set): nothing is sent, the dialog stays with its options.
            YandexAuthSdk.testToken = null
            yandex(app)
            assertNull(prefs.getString("ru.dalvoza.TOKEN", null))
            assertTrue("shown after a refusal: ${app.shown()}", YANDEX in app.shown())

            YandexAuthSdk.testToken = YandexAuthToken(TOKEN, 3600)
            yandex(app)
            assertTrue("fragments: ${app.fragments().map { it.javaClass.name }}", app.fragments().none { it.javaClass.name == DIALOG })
            val token = prefs.getString("ru.dalvoza.TOKEN", null) ?: error("no session saved; shown: ${app.shown()}")
            val session = StandInServer.server.backend.sessions[token] ?: error("the stand-in holds no session $token")
            assertEquals(PHONE, StandInServer.server.backend.users[session.userId]?.phone)

            app.tap("Customer tab profile")
            assertTrue("shown: ${app.shown()}", PHONE in app.shown())
        } finally {
            YandexAuthSdk.testToken = null
            app.close()
        }
    }

    /** Taps the Yandex option; the Yandex screen it opens answers at once. */
    private fun yandex(app: UserSteps) {
        app.tap(YANDEX)
        val shadow = shadowOf(app.activity)
        val opened = shadow.nextStartedActivityForResult ?: error("no Yandex screen opened; shown: ${app.shown()}")
        assertEquals("com.yandex.auth.action.YA_SDK_LOGIN", opened.intent.action)
        shadow.receiveResult(opened.intent, Activity.RESULT_OK, Intent())
        app.settle()
    }

    companion object {
        private const val DIALOG = "ru.dalvoza.auth.ui.fragment.NewAuthDialogFragment"
        private const val YANDEX = "Sign in in yandex"
        private const val PHONE = "+79990006611"
        private const val TOKEN = "yandex-oauth-token-1"
    }
}
