package start

import android.widget.CheckBox
import androidx.activity.ComponentActivity
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.R

/**
 * Subscriptions live on the backend: a signed-in user who follows a brand opens the settings from the profile menu,
 * then the SMS subscriptions (the followed providers); unticking the brand drops it on the stand-in, and the list
 * opened again no longer shows it.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    @Test
    fun untickedProviderIsGoneOnTheBackend() {
        val session = StandInSession(StandInServer.server, PHONE)
        val brand = StandInServer.server.backend.products.first().brand
        session.call("api/customers/subscriptions/", """{"type":"providers","id":"$brand"}""")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.tap("Настройки")
            val sms = app.activity.getString(R.string.settings_sms_subscriptions)
            app.tap(sms)
            val box = app.activity.findViewById<CheckBox>(R.id.subscription_check_box)
            assertTrue("the followed brand is listed: ${app.shown()}", brand in app.shown() && box.isSelected)
            box.performClick()
            app.settle()
            assertEquals(emptySet<String>(), followed())

            (app.activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            app.settle()
            app.tap(sms)
            assertTrue("the list read back: ${app.shown()}", brand !in app.shown())
        } finally {
            app.close()
        }
    }

    /** The brands the user follows, as the stand-in keeps them. */
    private fun followed(): Set<String> = StandInServer.server.backend.let { b ->
        synchronized(b) { b.users.values.first { it.phone == b.normalizePhone(PHONE) }.subscriptions["providers"].orEmpty().toSet() }
    }

    companion object {
        private const val PHONE = "+79990007702"

        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
