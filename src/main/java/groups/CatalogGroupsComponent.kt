package groups

import app.buildvars.BuildConfig
import app.core.CoreComponent
import app.di.ApplicationComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.auth.employee.seller.EmployeeProfileRepositoryFactory
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.presentation.catalog.groups.presentation.CatalogGroupsViewModelImpl

/**
 * The catalog groups screen's object graph. CatalogGroupsFragment fills every provider once and
 * then keeps the component in [CatalogGroupsComponentHolder].
 */
class CatalogGroupsComponent {

    /** Gives the schedulers that the store and the view model observe on. */
    lateinit var storeFactoryProvider: StoreFactoryProvider

    /** Gives the application's build settings. */
    lateinit var contextProvider: ContextProvider

    /** The shared MVIKotlin StoreFactory. */
    lateinit var clientProvider: Provider<StoreFactory>

    lateinit var authRepositoryFactory: AuthRepositoryFactory

    lateinit var employeeProfileRepositoryFactory: EmployeeProfileRepositoryFactory

    lateinit var viewModelFactoryProvider: javax.inject.Provider<CatalogGroupsViewModelImpl.CatalogGroupsViewModelFactory>

    class StoreFactoryProvider(private val applicationComponent: ApplicationComponent) : Provider<RxSchedulers> {
        override fun get(): RxSchedulers = applicationComponent.rxScheduler
    }

    class ContextProvider(private val applicationComponent: ApplicationComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = applicationComponent.buildConfig
    }

    class AuthDataSourceProvider(private val coreComponent: CoreComponent) : Provider<AuthDataSource> {
        override fun get(): AuthDataSource = coreComponent.authDataSource
    }

    class EmployeeProfileDataSourceProvider(private val coreComponent: CoreComponent) : Provider<ProfileDataSource> {
        override fun get(): ProfileDataSource = coreComponent.profileDataSource
    }

    class CatalogDataSourceProvider(private val coreComponent: CoreComponent) : Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource = coreComponent.catalogDataSource
    }

    /** The company settings (catalog navigation template) that the groups screen loads with its catalogs. */
    class CatalogGroupsDataSourceProvider(private val coreComponent: CoreComponent) : Provider<GetCompany> {
        override fun get(): GetCompany = GetCompany(coreComponent.authDataSource)
    }
}
