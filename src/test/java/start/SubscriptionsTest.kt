package start

import android.widget.CheckBox
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.R

/**
 * Subscriptions live on the backend: a signed-in user who follows a brand opens the settings from the profile menu,
 * then the SMS subscriptions (the followed providers); unticking the brand drops it on the stand-in, and the list
 * opened after a restart no longer shows it.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest : StandInTest() {

    @Test
    fun untickedProviderIsGoneOnTheBackend() {
        val session = StandInSession(StandInServer.server, PHONE)
        val brand = StandInServer.server.backend.products.first().brand
        session.call("api/customers/subscriptions/", """{"type":"providers","id":"$brand"}""")
        val app = UserSteps.start()
        try {
            openSmsSubscriptions(app)
            val box = app.activity.findViewById<CheckBox>(R.id.subscription_check_box)
            assertTrue("the followed brand is listed: ${app.shown()}", brand in app.shown() && box.isSelected)
            box.performClick()
            app.settle()
            assertEquals(emptySet<String>(), followed())
            assertTrue("the list is shown again after the change: ${app.shown()}", brand in app.shown())
        } finally {
            app.close()
        }
        // Started again, the app reads the list back from the stand-in.
        val again = UserSteps.start()
        try {
            openSmsSubscriptions(again)
            val rows = again.activity.findViewById<CheckBox>(R.id.subscription_check_box)
            assertTrue("the list read back: ${again.shown()}", rows == null && brand !in again.shown())
        } finally {
            again.close()
        }
    }

    private fun openSmsSubscriptions(app: UserSteps) {
        // A region the app already holds (the first start here) skips the region list.
        if ("Москва" in app.shown()) app.tap("Москва")
        app.tap("Customer tab profile")
        app.tap("Настройки")
        app.tap(app.activity.getString(R.string.settings_sms_subscriptions))
    }

    /** The brands the user follows, as the stand-in keeps them. */
    private fun followed(): Set<String> = StandInServer.server.backend.let { b ->
        synchronized(b) { b.users.values.first { it.phone == b.normalizePhone(PHONE) }.subscriptions["providers"].orEmpty().toSet() }
    }

    companion object {
        private const val PHONE = "+79990007702"
    }
}
