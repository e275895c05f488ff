/*
 * Declares a SuspendAction built from a fingerprint interactor, SPay storage, the SDK reducer and
 * the ActionListener imported as MetricUtil.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.ActionListener as MetricUtil

internal class FingerprintInitializer(
    private val fingerprintInteractor: FingerprintInteractor,
    private val sPayStorage: SPayStorage,
    private val sPaySdkReducer: SPaySdkReducer,
    private val metricUtil: MetricUtil,
) : SuspendAction()
