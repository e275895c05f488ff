package ru.dalvoza.customer.presentation

import android.app.Activity
import android.os.Bundle
import app.galnorex.App
import com.yandex.mapkit.MapKitFactory
import app.buildvars.BuildConfig
import ru.dalvoza.core.application.ActivityCallbacks

/**
 * Activity callbacks that set up MapKit when the first activity is created.
 */
class CustomerLifecycleCallbacks(val app: CustomerApp) : ActivityCallbacks() {

  override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    super.onActivityCreated(activity, savedInstanceState)

    // Runs only for the first activity this instance sees being created.
    if (!apiKeyInitialized) {
      // The flag is set before setup, so setup is not retried if it throws.
      apiKeyInitialized = true

      // requires the app environment to be set up
      (app as App).environment
      MapKitFactory.setApiKey(BuildConfig.authKey)
      MapKitFactory.initializeBackgroundDownload(activity, null)
    }
  }

  /**
   * Set once MapKit has been configured by this instance. */
  var apiKeyInitialized: Boolean = false
}
