/*
 * Ends an SDK session: clears all stored pay data, disables analytics, resets auth, makes sure a
 * holder instance exists and drops the component provider.
 */
package spay.sdk.core

import app.payment.ScreenComponents
import app.payment.SessionStore
import spay.sdk.SdkHolder
import spay.sdk.SdkProvider

class SdkSessionReset(
    val dataContract: PayDataContract,
    val sPayStorage: SessionStore,
    val featuresHandler: ScreenComponents,
    val authHandler: AuthHandler
) {

    fun resetSession() {
        dataContract.clearData(PayDataContract.Scope.ALL)
        featuresHandler.analyticsTracker?.track(AnalyticsTracker.Event.Enabled(false))
        authHandler.reset()
        synchronized(SdkProvider.lock) {
            if (SdkHolder.instance == null) {
                SdkHolder.instance = SdkHolder()
            }
        }
        // Cleared last, so later lookups of the component find null until it is set again.
        SdkProvider.componentProvider = null
    }
}
