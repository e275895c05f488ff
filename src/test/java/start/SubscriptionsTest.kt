package start

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import backend.Backend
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

    @Test
    fun untickingTheFirstOfTwoBrandsUnticksThatRow() {
        val session = StandInSession(StandInServer.server, PHONE)
        val brands = StandInServer.server.backend.products.map { it.brand }.distinct().sorted().take(2)
        brands.forEach { session.call("api/customers/subscriptions/", """{"type":"providers","id":"$it"}""") }
        val app = UserSteps.start()
        try {
            openSmsSubscriptions(app)
            val boxes = UserSteps.views(app.activity.window.decorView).filterIsInstance<CheckBox>()
                .filter { it.id == R.id.subscription_check_box && it.isShown }
            val titles = boxes.map { (it.parent as View).findViewById<TextView>(R.id.subscription_title).text.toString() }
            assertEquals("both followed brands are listed: ${app.shown()}", brands, titles.sorted())
            assertEquals("both rows ticked", listOf(true, true), boxes.map { it.isSelected })
            boxes[0].performClick()
            app.settle()
            assertEquals(setOf(titles[1]), followed())
            assertEquals("the first row is unticked, the other keeps its tick", listOf(false, true), boxes.map { it.isSelected })
        } finally {
            app.close()
            // The other test of this class starts from a user who follows nothing.
            StandInServer.server.backend.let { b -> synchronized(b) { user(b).subscriptions.remove("providers") } }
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
        synchronized(b) { user(b).subscriptions["providers"].orEmpty().toSet() }
    }

    private fun user(b: Backend) = b.users.values.first { it.phone == b.normalizePhone(PHONE) }

    companion object {
        private const val PHONE = "+79990007702"
    }
}
