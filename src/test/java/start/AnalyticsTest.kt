package start

import android.preference.PreferenceManager
import android.provider.Settings
import androidx.startup.InitializationProvider
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.Assert.assertEquals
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
 * The app's own analytics: opening the app tracks its app-open event, which the app stores in its Room database; five
 * minutes on, its analytics service uploads the stored events (and enqueues the WorkManager upload work), and the event
 * reaches the stand-in once (the stand-in keeps an event once by its uuid).
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : StandInTest() {

    @Test
    fun appOpenEventReachesTheStandInOnce() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "analytics-test-device")
        // Analytics was switched on in an earlier run (the app keeps that switch; what turns it on is not in the app yet).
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
            // The event is written to the database after the sender's five-second buffer.
            repeat(8) { app.settle() }
            clock.advanceTimeBy(5, TimeUnit.MINUTES)
            // Each upload request waits five to ten seconds first.
            repeat(15) { app.settle() }

            val received = StandInServer.server.backend.analyticsEvents.map { it.asJsonObject }
            assertEquals("received: $received", 1, received.count { it.get("event_category")?.asString == "app_open" })
        } finally {
            app.close()
        }
    }
}
