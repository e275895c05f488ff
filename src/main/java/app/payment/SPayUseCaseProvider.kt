/*
 * A Dagger factory that builds one of two objects depending on kind, reusing its three providers
 * with a different meaning for each kind. Kind 0 yields an SPayPresenter from a repository, a data
 * contract and a reducer. Any other kind yields an SPayStorageRepository from a session store, a
 * data contract and an action listener.
 */
package app.payment

import spay.sdk.common.SPaySdkReducer
import spay.sdk.core.ActionListener
import spay.sdk.core.PayDataContract
import app.spay.SPayStorageRepository
import app.support.ApiModule

class SPayUseCaseProvider(
    private val module: ApiModule,
    private val repositoryProvider: dagger.internal.Provider<*>,
    private val dataContractProvider: dagger.internal.Provider<*>,
    private val reducerProvider: dagger.internal.Provider<*>,
    private val kind: Int
) : dagger.internal.Factory<Any> {

    override fun get(): Any {
        when (kind) {
            0 -> {
                val repository = repositoryProvider.get() as PaymentRepository
                val dataContract = dataContractProvider.get() as PayDataContract
                val reducer = reducerProvider.get() as SPaySdkReducer
                return SPayPresenter(repository, dataContract, reducer)
            }

            else -> {
                // For this kind, the first and third providers must deliver a SessionStore and an
                // ActionListener, or these casts throw ClassCastException.
                val storage = repositoryProvider.get() as SessionStore
                val dataContract = dataContractProvider.get() as PayDataContract
                val metricUtil = reducerProvider.get() as ActionListener
                return SPayStorageRepository(storage, dataContract, metricUtil)
            }
        }
    }
}
