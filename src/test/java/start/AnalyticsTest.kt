package start

import android.preference.PreferenceManager
import android.provider.Settings
import androidx.startup.InitializationProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.dalvoza.analytics.presentation.DalvozaAnalyticsService
import ru.dalvoza.platform.gms.push.FirebasePushService
import java.util.concurrent.TimeUnit

/**
 * The app's own analytics: opening the app tracks its app-open event, which the app keeps in its Room database; its
 * analytics service (every five minutes) and the WorkManager upload worker send the stored events, and the event
 * reaches the stand-in once.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {

    @Test
    fun appOpenEventReachesTheStandInOnce() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "analytics-test-device")
        // Analytics was switched on in an earlier run (the app keeps the switch; what turns it on is not in the app yet).
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("PREF_ANALYTICS_ENABLED", true).commit()
        // As Android does when the process starts: the manifest's startup provider initialises WorkManager.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ru.dalvoza.androidx-startup")
        // The analytics service's five-minute clock runs in the test's time.
        val clock = TestScheduler()
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val app = UserSteps.start()
        try {
            // Firebase hands the app its push token; the app registers the device on the stand-in.
            Robolectric.buildService(FirebasePushService::class.java).create().get().onNewToken("analytics-test-token")
            // Android creates the analytics service that the app asked for.
            Robolectric.buildService(DalvozaAnalyticsService::class.java, shadowOf(context).nextStartedService).create().startCommand(0, 1)
            repeat(8) { app.settle() }
            clock.advanceTimeBy(5, TimeUnit.MINUTES)
            app.settle()
            // The periodic upload work comes due.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(2, TimeUnit.HOURS)
            repeat(15) { app.settle() }

            val received = StandInServer.server.backend.analyticsEvents.map { it.asJsonObject }
            println("RECEIVED $received devices ${StandInServer.server.backend.devices}")
            assertEquals("received: $received", 1, received.count { it.get("event_category")?.asString == APP_OPEN })
        } finally {
            app.close()
        }
    }

    companion object {
        const val APP_OPEN = "app_open"

        @BeforeClass @JvmStatic fun startServer() = StandInServer.start()
        @AfterClass @JvmStatic fun stopServer() = StandInServer.stop()
    }
}
