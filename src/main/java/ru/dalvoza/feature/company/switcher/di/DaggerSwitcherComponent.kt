/*
 * Builds the company switcher's graph by hand in the shape of a Dagger component. Providers read
 * build info, token storage and the Rx holder from the application component. Employee logout
 * draws its sources from the data sources' component, and customer logout is read from
 * DomainComponent.INSTANCE. ChangeCompanyFactory joins these, and a double-checked provider
 * creates the switcher store factory once per component instance. inject hands that provider and
 * the Rx provider to a new presenter provider. Callers obtain a graph through factory().create.
 */
package ru.dalvoza.feature.company.switcher.di

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import app.di.TokenStorage
import app.di4.AppComponent
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import dagger.internal.DoubleCheck
import dagger.internal.Provider
import javax.inject.Provider as JavaxProvider
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.ChangeCompanyFactory
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogoutFactory
import ru.dalvoza.domain.order.employee.EraseSoftposLoginsUseCase
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory
import ru.dalvoza.feature.company.switcher.presentation.DefaultCompanySwitcherComponent
import ru.dalvoza.feature.company.switcher.presentation.SwitcherDependencies
import ru.dalvoza.feature.company.switcher.presentation.SwitcherPresenterProvider

/**
 * The company switcher's graph over the application's values (build info, the stored company,
 * dispatchers) and the data sources' component (auth, the employee's logout sources). The
 * customer's logout comes from the domain component the application sets.
 */
internal class DaggerSwitcherComponent private constructor(
    private val applicationComponent: ApplicationComponent,
    private val dataSources: AppComponent,
) : SwitcherComponent {

    private val buildConfigProvider = Provider<BuildConfig> { applicationComponent.buildConfig }

    private val tokenStorageProvider = Provider<TokenStorage> { applicationComponent.tokenStorage }

    /**
     * Read from DomainComponent.INSTANCE on each get, not when this graph is constructed.
     */
    private val customerLogoutProvider = Provider<CustomerLogout> {
        domaindi.DomainComponent.INSTANCE.customerLogout()
    }

    /**
     * Each source is wrapped in a provider, so the data sources' component is asked for it only
     * when the factory calls get.
     */
    private val employeeLogoutFactory = EmployeeLogoutFactory(
        JavaxProvider { dataSources.employeeAuthDataSource() },
        JavaxProvider { dataSources.deliveryDataSource() },
        JavaxProvider { dataSources.employeeDeviceRegistrationDataSource() },
        JavaxProvider {
            // The use case is given a lambda that clears the delivery data source's soft-POS
            // access codes.
            EraseSoftposLoginsUseCase { dataSources.deliveryDataSource().clearSoftposAccessCodes() }
        },
        JavaxProvider { BiometricSettings(dataSources.biometricDataSource()) },
    )

    private val changeCompanyFactory = ChangeCompanyFactory(
        tokenStorageProvider,
        customerLogoutProvider,
        employeeLogoutFactory,
        buildConfigProvider,
    )

    /**
     * DoubleCheck memoizes: the first get builds the store factory and every later get on this
     * component returns that same instance. The plain providers above build or read their value
     * again on each get.
     */
    private val storeFactoryProvider: Provider<CompanySwitcherStoreFactory> = DoubleCheck.provider<CompanySwitcherStoreFactory>(
        Provider {
            CompanySwitcherStoreFactory(
                DefaultStoreFactory(),
                buildConfigProvider.get(),
                dataSources.authDataSource,
                changeCompanyFactory.get(),
                tokenStorageProvider.get(),
            )
        }
    )

    private val rxProvider = Provider<SharedInstanceHolder> { applicationComponent.rxBus }

    /**
     * Each call makes a new presenter provider, but all of them share the one memoized store
     * factory.
     */
    override fun inject(): DefaultCompanySwitcherComponent.Factory =
        SwitcherPresenterProvider(SwitcherDependencies(storeFactoryProvider, rxProvider))

    /**
     * The staff app's biometric settings as employee logout turns them off.
     */
    private class BiometricSettings(
        private val settings: auth.BiometricDataSource,
    ) : biometric.BiometricDataSource {
        // Turning off biometry and clearing keys map onto the auth source's disableBiometric and
        // clearPinCode.
        override fun disableBiometry() = settings.disableBiometric()

        override fun clearKeys() = settings.clearPinCode()
    }

    /**
     * The constructor is internal, so code outside the module gets a Factory only through
     * factory().
     */
    class Factory internal constructor() {
        fun create(applicationComponent: ApplicationComponent, dataSources: AppComponent): SwitcherComponent =
            DaggerSwitcherComponent(applicationComponent, dataSources)
    }

    companion object {
        fun factory(): Factory = Factory()
    }
}
