/*
 * Builds one of two objects, depending on which constructor was used. The first constructor leads
 * to an order effect handler built from a repository, contract, session store and screen
 * interactor. The second leads to a company switcher store factory built from a store factory,
 * build config, auth source, change-company action and token storage. Each constructor records a
 * kind code that get() switches on. Every get() call pulls new values from the providers, and this
 * class keeps no result.
 */
package app.payment

import app.buildvars.BuildConfig
import app.di.TokenStorage
import app.support.ApiModule
import com.arkivanov.mvikotlin.core.store.StoreFactory
import spay.sdk.core.OrderEffectHandler
import core.OrderScreenInteractor
import spay.sdk.core.PayDataContract
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.employee.ChangeCompany
import ru.dalvoza.domain.auth.employee.ChangeCompanyFactory
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory

class ProviderFactory2 : di.Factory {
    /**
     * 0 selects the order handler branch and any other value the company switcher branch; only the
     * constructors set it.
     */
    private var kind = 0
    /**
     * In kind 0 this holds the ApiModule; in kind 1 it holds a provider that get() asks for the
     * token storage.
     */
    private var dependency: Any? = null
    /**
     * Both constructors assign all four lateinit providers, so get() never finds them
     * uninitialized.
     */
    private lateinit var repositoryProvider: inject.Provider<*>
    private lateinit var contractProvider: inject.Provider<*>
    private lateinit var storageProvider: inject.Provider<*>
    private lateinit var interactorProvider: inject.Provider<*>

    constructor(
        dependency: ApiModule,
        repositoryProvider: ServiceProvider,
        contractProvider: di.Provider<*>,
        storageProvider: inject.Provider<*>,
        interactorProvider: ClientFactory
    ) {
        kind = 0
        this.dependency = dependency
        this.repositoryProvider = repositoryProvider
        this.contractProvider = contractProvider
        this.storageProvider = storageProvider
        this.interactorProvider = interactorProvider
    }

    constructor(
        repositoryProvider: di.Provider<*>,
        contractProvider: di.Provider<*>,
        storageProvider: di.Provider<*>,
        interactorProvider: ChangeCompanyFactory,
        dependency: di.Provider<*>,
    ) {
        kind = 1
        this.repositoryProvider = repositoryProvider
        this.contractProvider = contractProvider
        this.storageProvider = storageProvider
        this.interactorProvider = interactorProvider
        this.dependency = dependency
    }

    override fun get(): Any? {
        return when (kind) {
            0 -> {
                // Each cast requires the provider to return the expected type; a wrong binding
                // throws ClassCastException when get() runs.
                val apiModule = dependency as ApiModule
                val orderRepository = repositoryProvider.get() as PaymentRepository
                val payDataContract = contractProvider.get() as PayDataContract
                val sessionStore = storageProvider.get() as SessionStore
                val orderScreenInteractor = interactorProvider.get() as OrderScreenInteractor
                OrderEffectHandler(
                    orderRepository,
                    payDataContract,
                    sessionStore,
                    orderScreenInteractor
                )
            }
            else -> {
                val storeFactory = repositoryProvider.get() as StoreFactory
                val buildConfig = contractProvider.get() as BuildConfig
                val authDataSource = storageProvider.get() as AuthDataSource
                val changeCompany = interactorProvider.get() as ChangeCompany
                // Unlike the other inputs, the token storage comes through dependency, which kind
                // 1 requires to be a provider.
                val tokenStorage = (dependency as inject.Provider<*>).get() as TokenStorage
                CompanySwitcherStoreFactory(
                    storeFactory,
                    buildConfig,
                    authDataSource,
                    changeCompany,
                    tokenStorage
                )
            }
        }
    }
}
