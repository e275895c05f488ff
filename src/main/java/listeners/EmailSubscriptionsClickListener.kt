package listeners

import android.os.SystemClock
import android.view.View
import app.navigation.NavigateCommand2
import app.navigation.toRoute
import kotlin.jvm.internal.Ref
import ru.dalvoza.customer.presentation.profile.settings.SettingsFragment
import ru.dalvoza.customer.presentation.profile.settings.subscriptions.SubscriptionsFragment
import ru.dalvoza.domain.profile.subscriptions.SubscriptionType

/**
 * Click on the e-mail subscriptions row of the settings screen: opens the products subscriptions list. Clicks within
 * 500 ms of an accepted one are ignored.
 */
class EmailSubscriptionsClickListener(
  private val lastClickTime: Ref.LongRef,
  private val fragment: SettingsFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    if (elapsedRealtime > lastClickTime.element) {
      lastClickTime.element = elapsedRealtime + 500
      val screen = SubscriptionsFragment.newInstance(SubscriptionType.PRODUCTS)
      fragment.router.execute(NavigateCommand2(screen.toRoute(), false))
    }
  }
}
