/*
 * Builds ConfirmDeliveryView in a Robolectric activity with a delivery marked confirmed and checks
 * the distinct texts it shows: the warning label, then the button label, in that order.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.UserSteps

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConfirmDeliveryViewTest {

    @Test
    fun aConfirmedSingleDeliveryShowsTheSingleWarningAndTheConfirmLabel() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ConfirmDeliveryView(activity, null).apply { setAnyDeliveryConfirmed(true) }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idle()
        // distinct folds repeats of a text, so the check is on which texts show and the order they
        // first appear in, not on how often each appears.
        assertEquals(
            listOf("Order details confirm delivery warning label", "Order details confirm delivery button label"),
            UserSteps.composed(view).mapNotNull { UserSteps.text(it) }.distinct()
        )
    }
}
