package start

import android.Manifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Once a region is picked the main screen asks whether to allow notifications; allowing asks the system for the
 * notifications permission, and the prompt closes.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationsPromptTest : StandInTest() {

    @Test
    fun allowingAsksForTheNotificationsPermission() {
        val app = UserSteps.start()
        app.tap("Москва")
        assertTrue("shown: ${app.shown()}", "Notification permissions dialog title" in app.shown())

        app.tap("Notification permissions dialog allow title")

        val request = shadowOf(app.activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request?.requestedPermissions?.toList())
        assertFalse("shown: ${app.shown()}", "Notification permissions dialog title" in app.shown())
    }
}
