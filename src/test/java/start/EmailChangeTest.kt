package start

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.R
import ru.dalvoza.presentation.profile.edit.EditProfileFragment
import java.util.concurrent.TimeUnit

/**
 * Changing the e-mail: a signed-in user opens the profile editor, types a new e-mail and asks for the confirmation
 * link; the stand-in keeps it as the pending e-mail, the editor tells that the link was sent and counts down the
 * app's five minutes before the link may be asked for again, then offers it again.
 */
@RunWith(RobolectricTestRunner::class)
class EmailChangeTest : StandInTest() {

    @Test
    fun newEmailGetsItsLinkAndTheResendTimer() {
        val session = StandInSession(StandInServer.server, PHONE)
        val app = UserSteps.start()
        // The countdown ticks on Rx's computation scheduler: here the test's clock, its ticks delivered by the main looper.
        val clock = TestScheduler()
        fun wait(seconds: Long) {
            clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
            shadowOf(Looper.getMainLooper()).idle()
        }
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap(PHONE)
            val editor = app.fragments().first { it is EditProfileFragment }.requireView()
            editor.findViewById<EditText>(R.id.et_email).setText("anna@example.com")
            RxJavaPlugins.setComputationSchedulerHandler { clock }
            val resend = editor.findViewById<TextView>(R.id.tv_send_link_again)
            resend.performClick()
            app.settle()

            assertEquals("anna@example.com", session.call("api/customers/user").get("pending_mail").asString)
            assertTrue("shown: ${app.shown()}", app.activity.getString(R.string.email_confirmed_dialog_title) in app.shown())
            val timer = editor.findViewById<TextView>(R.id.tv_timer)
            fun remaining(minutes: String) = app.activity.getString(R.string.email_link_time_remaining,
                app.activity.getString(R.string.email_link_not_received_minutes_and_seconds, minutes))
            assertEquals(remaining("5:00"), timer.text.toString())
            assertFalse(resend.isEnabled)

            wait(61)
            assertEquals(remaining("4:00"), timer.text.toString())
            assertFalse(resend.isEnabled)
            wait(240)
            assertTrue("the link may be asked for again", resend.isEnabled)
            assertEquals(View.GONE, editor.findViewById<View>(R.id.g_change_email_after).visibility)
        } finally {
            app.close()
            RxJavaPlugins.reset()
        }
    }

    companion object {
        private const val PHONE = "+79990004466"
    }
}
