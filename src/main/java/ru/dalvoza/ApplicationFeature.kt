package ru.dalvoza

import app.buildvars.BuildConfig
import app.galnorex.App
import ru.dalvoza.customer.presentation.CustomerApp

/**
 * Registers the application's own values with the feature registry.
 */
class ApplicationFeature(private val application: CustomerApp) : AppConfigProvider {

    /**
     * The concrete application is always an App, which holds this build's values.
     */
    override fun config(): BuildConfig = (application as App).applicationInfo
}
