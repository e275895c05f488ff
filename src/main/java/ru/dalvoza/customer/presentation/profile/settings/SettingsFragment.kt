/*
 * Settings menu screen. When the screen becomes visible, it sets its toolbar as the activity's
 * action bar with an up button. On every resume it checks whether push notifications are allowed,
 * and it either shows the push entry as enabled or greys it out and shows the enable-notifications
 * group. When the view is created, it attaches a click listener to each of the four entries.
 */
package ru.dalvoza.customer.presentation.profile.settings

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.jvm.internal.Ref
import listeners.EmailSubscriptionsClickListener
import listeners.PushSubscriptionsClickListener
import listeners.SettingsClickListener
import listeners.SmsSubscriptionsClickListener
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentSettingsBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import app.presentation.screens.EmptyPresenter

class SettingsFragment : ActionBarFragment<EmptyPresenter>(R.layout.fragment_settings) {
  private val views by viewBinding(FragmentSettingsBinding::bind)

  override fun onBecomeVisible() {
    // If the view is gone or the host is not an AppCompatActivity, no action bar is set.
    val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
    (activity as? AppCompatActivity)?.run {
      setSupportActionBar(toolbar)
      supportActionBar?.run {
        setTitle(R.string.menu)
        setDisplayHomeAsUpEnabled(true)
        setDisplayShowHomeEnabled(true)
      }
    }
  }

  /**
   * This runs on every resume, so a change made in the system notification settings shows up when
   * the user returns to this screen.
   */
  override fun onResume() {
    super.onResume()
    requireContext().run {
      val status = NotificationManagerCompat.from(this).areNotificationsEnabled()
      val channel = NotificationManagerCompat.from(this).getNotificationChannel(getString(R.string.push_common_id))
      // without a channel only the app-wide switch counts
      val channelEnabled = channel?.run {
        // Importance 0 is NotificationManager.IMPORTANCE_NONE, a blocked channel. For example,
        // notifications on app-wide with the channel blocked gives false, and a live channel with
        // the app-wide switch off also gives false.
        importance != 0 && status
      } ?: status
      with(views) {
        tvPushSubscriptions.isEnabled = channelEnabled
        if (channelEnabled) {
          gEnableNotifications.visibility = View.GONE
          tvPushSubscriptions.apply {
            setTextColor(
              requireContext().let { context ->
                TypedValue().also { context.theme.resolveAttribute(R.attr.textEnabled, it, true) }.data
              }
            )
          }
        } else {
          gEnableNotifications.visibility = View.VISIBLE
          tvPushSubscriptions.apply {
            setTextColor(
              requireContext().let { context ->
                TypedValue().also { context.theme.resolveAttribute(R.attr.textDisabled, it, true) }.data
              }
            )
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    with(views) {
      // Each listener gets its own new LongRef, so the listeners share none of that state.
      tvSmsSubscriptions.setOnClickListener(SmsSubscriptionsClickListener(Ref.LongRef(), this@SettingsFragment))
      tvEmailSubscriptions.setOnClickListener(
        EmailSubscriptionsClickListener(
          Ref.LongRef(),
          this@SettingsFragment
        )
      )
      tvPushSubscriptions.setOnClickListener(PushSubscriptionsClickListener(Ref.LongRef(), this@SettingsFragment))
      tvSettings.setOnClickListener(SettingsClickListener(Ref.LongRef(), this@SettingsFragment))
    }
  }

  companion object
}
