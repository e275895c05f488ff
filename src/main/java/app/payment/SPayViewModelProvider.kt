/*
 * Dagger factory that builds a GetPaymentTokenWithPurchaseUseCase from a repository provider and a
 * reducer provider.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import app.support.ApiModule
import dagger.internal.Factory
import dagger.internal.Provider

class SPayViewModelProvider(val sdkModule: ApiModule,
                            val repositoryProvider: ServiceProvider,
                            val reducerProvider: Provider<SPaySdkReducer>
): Factory<GetPaymentTokenWithPurchaseUseCase> {
    /**
     * Each call asks both providers anew and returns a new use case, so any sharing depends on
     * those providers.
     */
    override fun get(): GetPaymentTokenWithPurchaseUseCase {
        val repository = repositoryProvider.get()
        val reducer = reducerProvider.get()
        return GetPaymentTokenWithPurchaseUseCase(repository, reducer)
    }
}
