/*
 * A Dagger factory that builds a new SPayPaymentInteractor on each get() call. It pulls the
 * repository, reducer, screen components and cookie handler from their providers at that moment,
 * and holds the ApiModule without reading it.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.SetCookieHandler
import app.support.ApiModule
import dagger.internal.Factory
import javax.inject.Provider

class SPayInteractorProvider(
    private val module: ApiModule,
    private val sPayRepositoryProvider: Provider<PaymentRepository>,
    private val sPaySdkReducerProvider: Provider<SPaySdkReducer>,
    private val featuresHandlerProvider: Provider<ScreenComponents>,
    private val setCookieHandlerProvider: Provider<SetCookieHandler>
) : Factory<Any> {

    override fun get(): Any {
        return SPayPaymentInteractor(sPayRepositoryProvider.get(), sPaySdkReducerProvider.get(), featuresHandlerProvider.get(),
            setCookieHandlerProvider.get())
    }
}
