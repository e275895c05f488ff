/*
 * Renders the enter-code state for an app token in a Compose view inside a Robolectric activity
 * and checks that one of the shown texts carries the token's validity in minutes.
 */
package ru.dalvoza.auth.ui

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ComposeView
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.dalvoza.auth.presentation.AuthState
import ru.dalvoza.auth.presentation.CodeType
import ru.dalvoza.domain.auth.PhoneNumber
import start.UserSteps

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EnterCodeStateTest {

    @Test
    fun anAppTokenShowsItsValidityInMinutes() {
        // An app-token code whose validity Duration is five minutes, the number the expected text
        // ends with.
        val state = AuthState.EnterCode(
            CodeType.APP_TOKEN, PhoneNumber("9161234567", 7, "RU", 10, ""), "+7 916 123-45-67", "", 4, {},
            Instant.now(), Duration.ofMinutes(5), null, null, {}, {}, {}
        )
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity).apply { setContent { EnterSmsCodeState(state) } }
        activity.setContentView(view)
        // Idling the main looper lets the composition run before the texts are read.
        shadowOf(Looper.getMainLooper()).idle()
        val texts = UserSteps.composed(view).mapNotNull { UserSteps.text(it) }
        // The failure message lists every text found, to show what was drawn instead.
        assertTrue("shown: $texts", "Token issued valid time Token issued valid time minutes 5" in texts)
    }
}
