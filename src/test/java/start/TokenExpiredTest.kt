package start

import android.content.Intent
import android.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A signed-in customer whose session the server expires: the app's next request gets 401, the client's authenticator
 * reports the expired token, and the app signs the customer out and restarts at its start screen.
 */
@RunWith(RobolectricTestRunner::class)
class TokenExpiredTest : StandInTest() {

    @Test
    fun expiredSessionSignsOut() {
        val session = StandInSession(StandInServer.server, PHONE)
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            StandInServer.server.expireToken(session.token)
            app.tap("Customer tab profile")

            val preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
            assertNull(preferences.getString("ru.dalvoza.TOKEN", null))
            val restart = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(app.activity.javaClass.name, restart?.component?.className)
            assertTrue(restart!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
            assertTrue("shown: ${app.shown()}", PHONE !in app.shown() && "Мои заказы" !in app.shown())
        } finally {
            app.close()
        }
    }

    companion object {
        private const val PHONE = "+79990007711"
    }
}
