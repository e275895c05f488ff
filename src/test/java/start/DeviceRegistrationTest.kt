package start

import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalvoza.platform.gms.push.FirebasePushService

/**
 * Device registration: Firebase hands the open app its push token; the app registers the device on the stand-in
 * with that token and its identifiers.
 */
@RunWith(RobolectricTestRunner::class)
class DeviceRegistrationTest : StandInTest() {

    @Test
    fun pushTokenRegistersTheDevice() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "registration-test-device")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            Robolectric.buildService(FirebasePushService::class.java).create().get().onNewToken("registration-test-token")
            repeat(5) { app.settle() }
            val devices = StandInServer.server.backend.devices.values
            assertEquals("devices: $devices", 1, devices.count { it.get("registration_id")?.asString == "registration-test-token" })
        } finally {
            app.close()
        }
    }
}
