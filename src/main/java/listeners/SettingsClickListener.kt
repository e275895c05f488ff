package listeners

import android.content.Intent
import android.os.SystemClock
import android.view.View
import kotlin.jvm.internal.Ref
import ru.dalvoza.customer.presentation.profile.settings.SettingsFragment

/**
 * Click on the settings row: opens the system notification settings of the app, where push
 * notifications are turned on. Clicks within 500 ms of an accepted one are ignored.
 */
class SettingsClickListener(
  private val lastClickTime: Ref.LongRef,
  private val fragment: SettingsFragment
) : View.OnClickListener {
  override fun onClick(view: View) {
    val elapsedRealtime = SystemClock.elapsedRealtime()
    if (elapsedRealtime > lastClickTime.element) {
      lastClickTime.element = elapsedRealtime + 500
      val context = fragment.requireContext()
      val intent = Intent()
      intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
      intent.putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
      fragment.startActivity(intent)
    }
  }
}
