/*
 * Builds an AuthWithPurchaseUseCase on demand: each get() call pulls a payment repository, a pay
 * data contract and a reducer from their providers and wires them into a new use case.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import app.support.ApiModule
import factory.CachingProvider
import factory.DependencyFactory
import inject.DependencyProvider
import spay.sdk.core.PayDataContract

class AuthWithPurchaseUseCaseProvider(
    val module: ApiModule,
    repositoryProvider: PaymentRepositoryProvider,
    dataContractProvider: CachingProvider<PayDataContract>,
    reducerProvider: CachingProvider<SPaySdkReducer>,
) : DependencyFactory {
    /**
     * The caching providers are kept only through the DependencyProvider type, since get() needs
     * nothing beyond get() from them.
     */
    val repositoryProvider: DependencyProvider<PaymentRepository> = repositoryProvider
    val dataContractProvider: DependencyProvider<PayDataContract> = dataContractProvider
    val reducerProvider: DependencyProvider<SPaySdkReducer> = reducerProvider

    override fun get(): Any {
        val repository = repositoryProvider.get()
        val dataContract = dataContractProvider.get()
        val reducer = reducerProvider.get()
        return AuthWithPurchaseUseCase(repository, dataContract, reducer)
    }
}
