package start

import android.provider.Settings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.google.firebase.analytics.FirebaseAnalytics
import ru.dalvoza.platform.gms.push.FirebasePushService

/**
 * Device registration: Firebase hands the open app its push token; the app registers the device on the stand-in
 * with that token (the device registered at start under its Android id gets it), and with the analytics app instance
 * id that the main screen kept in the registration at its start.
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
            repeat(3) { app.settle() }
            Robolectric.buildService(FirebasePushService::class.java).create().get().onNewToken("registration-test-token")
            repeat(5) { app.settle() }
            val devices = StandInServer.server.backend.devices.values
            // One device, registered under the device's Android id, now carries the token.
            assertEquals("devices: $devices", listOf("registration-test-device"),
                devices.filter { it.get("registration_id")?.asString == "registration-test-token" }.map { it.get("idempotence_key").asString })
            // The device carries the analytics app instance id too.
            assertEquals("devices: $devices", listOf(FirebaseAnalytics.getInstance(context).appInstanceId.result),
                devices.filter { it.get("registration_id")?.asString == "registration-test-token" }.map { it.get("ga_app_instance_id")?.asString })
        } finally {
            app.close()
        }
    }
}
