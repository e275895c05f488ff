package start

import android.preference.PreferenceManager
import android.widget.CheckBox
import app.navigation.ForwardCommand
import app.navigation.toRoute
import customerdata.PreferencesSubscriptionsRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.dalvoza.R
import ru.dalvoza.customer.presentation.newprofile.ui.NewProfileFragment
import ru.dalvoza.customer.presentation.profile.settings.SettingsFragment
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType
import ru.dalvoza.presentation.base.findRouter

/**
 * Settings: a signed-in user who follows a product opens the settings from the profile tab, then its e-mail
 * subscriptions (the followed products); unticking the product drops the subscription.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {

    @Test
    fun untickingAFollowedProductDropsIt() {
        StandInSession(StandInServer.server, "+79990005566")
        // Followed earlier from the product card; the subscriptions live in the customer preferences.
        val subscriptions = PreferencesSubscriptionsRepository(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()))
        subscriptions.subscribe(SubscriptionType.PRODUCTS, "p1").blockingAwait()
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

            assertEquals(emptyList<Any>(), subscriptions.getSubscriptions(SubscriptionType.PRODUCTS).blockingGet())
            assertTrue(!box.isSelected)
        } finally {
            app.close()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
