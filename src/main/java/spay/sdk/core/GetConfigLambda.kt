/*
 * Fetches the config and saves it to shared preferences, or falls back to the saved copy. It then
 * stores the result on app, runs the init call and processes the config if one exists.
 */
package spay.sdk.core

import android.app.Application
import spay.sdk.SPaySdkApp
import spay.sdk.domain.model.response.SPaySdkConfig

class GetConfigLambda(private val app: SPaySdkApp, private val application: Application) {
    suspend operator fun invoke() {
        var config: SPaySdkConfig? = app.requestConfig(application)
        if (config != null) {
            app.saveConfigToSharedPreferences(application, config)
        } else {
            // Falls back to the cached config when the request yields nothing
            config = app.getConfigFromSharedPreferences(application)
        }
        app.config = config
        // This init call runs even when no config was obtained from either source.
        app.initDynatrace(application)
        app.config?.apply { app.processConfig(this, application) }
    }
}
