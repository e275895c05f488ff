package start

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Log out from the profile tab: the icon on the user card asks for confirmation; once confirmed the profile shows
 * no user and none of the entries that need a sign-in.
 */
@RunWith(RobolectricTestRunner::class)
class LogoutTest : StandInTest() {

    @Test
    fun confirmedLogoutEndsTheSession() {
        StandInSession(StandInServer.server, PHONE)
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            // The user card: a tap on it opens the profile; its icon button logs out.
            val card = app.clickable(app.nodes().first { UserSteps.text(it) == PHONE })!!
            app.click(UserSteps.descendants(card).first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button })
            app.tap(app.activity.getString(ru.dalvoza.R.string.string_2131952115))

            assertTrue("shown: ${app.shown()}", PHONE !in app.shown() && "Мои заказы" !in app.shown())
        } finally {
            app.close()
        }
    }

    companion object {
        private const val PHONE = "+79990007703"
    }
}
