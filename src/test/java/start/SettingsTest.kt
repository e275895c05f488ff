package start

import android.widget.CheckBox
import app.navigation.ForwardCommand
import app.navigation.toRoute
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.dalvoza.R
import ru.dalvoza.customer.presentation.newprofile.ui.NewProfileFragment
import ru.dalvoza.customer.presentation.profile.settings.SettingsFragment
import ru.dalvoza.presentation.base.findRouter

/**
 * Settings: a signed-in user who follows a product opens the settings from the profile tab, then its e-mail
 * subscriptions (the followed products); unticking the product drops the subscription.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : StandInTest() {

    @Test
    fun untickingAFollowedProductDropsIt() {
        val session = StandInSession(StandInServer.server, "+79990005566")
        // Followed earlier from the product card; the subscriptions live on the backend.
        session.call("api/customers/subscriptions/", """{"type":"products","id":"p1"}""")
        val app = UserSteps.start()
        try {
            app.tap("Москва")
            app.tap("Customer tab profile")
            app.fragments().first { it is NewProfileFragment }.findRouter().execute(ForwardCommand(SettingsFragment().toRoute()))
            app.settle()
            app.tap(app.activity.getString(R.string.settings_email_subscriptions))
            val box = app.activity.findViewById<CheckBox>(R.id.subscription_check_box)
            assertTrue("the followed product's row is shown: ${app.shown()}", box != null && box.isShown && box.isSelected)
            box.performClick()
            app.settle()

            val backend = StandInServer.server.backend
            val user = synchronized(backend) { backend.users.values.first { it.phone == backend.normalizePhone("+79990005566") } }
            assertEquals(emptySet<String>(), synchronized(backend) { user.subscriptions["products"].orEmpty() })
            assertTrue(!box.isSelected)
        } finally {
            app.close()
        }
    }
}
