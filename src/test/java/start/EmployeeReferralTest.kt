package start

import android.content.Intent
import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A courier (no staff menu from the stand-in) signs in from the profile menu, taps the referral link on their
 * profile: the dialog shows the company's employee referral link with the courier's code, and "share" sends it.
 */
@RunWith(RobolectricTestRunner::class)
class EmployeeReferralTest : StandInTest() {

    @Test
    fun employeeSharesTheirReferralLink() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "employee-referral-test-device")
        val app = UserSteps.start()
        try {
            if ("Москва" in app.shown()) app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Вход для сотрудников")
            app.signInByCode(NATIONAL)

            app.tap("Employee profile referral link")
            val link = "${StandInServer.server.url}referral/?code=kozlov"
            assertTrue("shown: ${app.shown()}", link in app.shown())
            app.tap("Share referral link")
            val chooser = shadowOf(app.activity).nextStartedActivity
            val sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            assertEquals(link, sent.getStringExtra(Intent.EXTRA_TEXT))
        } finally {
            app.close()
        }
    }

    companion object {
        private const val NATIONAL = "9990001020"
    }
}
