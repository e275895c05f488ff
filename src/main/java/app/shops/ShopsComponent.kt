/*
 * Builds the shops feature's object graph once, in its constructor, from the fields of an external
 * dependency holder. The graph holds a location repository, a shops repository, auth and region
 * objects, a current-location lookup assembled from permission and settings helpers, and two
 * presenter providers, one for the list and one for details. Order matters because later fields
 * take earlier ones as arguments. Both providers receive the same shopsRepository, authRepository,
 * regionInteractor and locationInteractor instances. Only those shared repository, region and
 * location fields and the two providers are public.
 */
package app.shops

import dagger.internal.InstanceFactory
import L8.DaggerProviderAdapter
import employee.CurrentEmployeeShopProvider
import region.RegionInteractor
import repository.ShopsRepositoryImpl
import ru.dalvoza.data.common.SwitchingProvider
import ru.dalvoza.domain.auth.AuthRepository
import ru.dalvoza.domain.auth.GetRegionUseCase
import ru.dalvoza.domain.auth.LocationSettingsUseCase
import ru.dalvoza.domain.auth.SetRegionUseCase
import ru.dalvoza.domain.auth.ShopsAuthDataSourceHolder
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShopFactory
import ru.dalvoza.domain.permissions.PermissionsCheckerFactory
import ru.dalvoza.domain.permissions.PermissionsResolverFactory
import ru.dalvoza.domain.permissions.PermissionsResolverProvider
import ru.dalvoza.location.domain.CommonLocationRepository
import ru.dalvoza.location.domain.GetCurrentLocationFactory
import ru.dalvoza.location.domain.LocationPermissionCheckerFactory
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory
import ru.dalvoza.shops.ShopsContextProvider
import ru.dalvoza.shops.ShopsPresenterImplFactory
import ru.dalvoza.shops.domain.ShopsInteractor
import ru.dalvoza.shops.domain.ShopsInteractorProvider
import ru.dalvoza.shops.presentation.ShopsListPresenterFactory
import ru.dalvoza.shops.presentation.ShopsListPresenterProvider

/**
 * dependencies is a plain constructor parameter, not a property, so it is read only while init
 * runs and is not kept by the instance afterward.
 */
internal class ShopsComponent(dependencies: AbilityDelegate) {
    private val commonRepository: SwitchingProvider
    val shopsRepository: ShopsRepositoryImpl
    private val authRepository: AuthRepository
    private val regionUseCase: GetRegionUseCase
    val regionInteractor: RegionInteractor
    private val permissionsInteractor: LocationPermissionCheckerFactory
    private val permissionsChecker: PermissionsCheckerFactory
    private val locationRequirements: ResolveLocationIssuesOnUiFactory
    val locationInteractor: GetCurrentLocationFactory
    val shopsListProvider: InstanceFactory<*>
    private val authSession: ShopsAuthDataSourceHolder
    private val locationSettings: LocationSettingsUseCase
    val shopsDetailsProvider: InstanceFactory<*>

    /**
     * Assignments follow dependency order: Kotlin rejects reading a val in init before it is
     * assigned, so moving a field above the ones it takes as arguments will not compile.
     */
    init {
        // Location repository built from the location provider and context. This same wrapper
        // instance is the first argument of shopsRepository.
        commonRepository = SwitchingProvider(
            CommonLocationRepository(
                dependencies.locationProvider,
                dependencies.context
            ),
            1
        )
        // Combines the location repository with a provider of the current employee's shop, which
        // is built from the employee profile and employee shops data sources.
        shopsRepository = ShopsRepositoryImpl(
            commonRepository,
            CurrentEmployeeShopProvider(
                GetCurrentEmployeeShopFactory(
                    dependencies.employeeProfileDataSource,
                    dependencies.employeeShopsDataSource
                ),
                1
            ),
            1
        )
        // authRepository, regionUseCase, authSession and the SetRegionUseCase created for the
        // details provider all read the same authDataSource.
        authRepository = AuthRepository(dependencies.authDataSource)
        regionUseCase = GetRegionUseCase.create(dependencies.authDataSource)
        // regionUseCase is used twice: wrapped here and also passed directly to the details
        // presenter factory.
        regionInteractor = RegionInteractor(regionUseCase)
        // permissionsInteractor, permissionsChecker and locationRequirements are used only as
        // inputs to locationInteractor, and all three read the same permissions data source.
        permissionsInteractor = LocationPermissionCheckerFactory(
            dependencies.permissionsDataSource
        )
        permissionsChecker = PermissionsCheckerFactory.create(
            dependencies.permissionsDataSource
        )
        locationRequirements = ResolveLocationIssuesOnUiFactory.create(
            dependencies.permissionsDataSource,
            dependencies.locationSettingsDataSource
        )
        // Current-location lookup assembled from the location provider, the permissions data
        // source, the three helpers above and a permissions resolver. The resolver chain is
        // created inline and wrapped in DaggerProviderAdapter rather than stored in a field.
        locationInteractor = GetCurrentLocationFactory.create(
            dependencies.locationProvider,
            dependencies.permissionsDataSource,
            permissionsInteractor,
            permissionsChecker,
            locationRequirements,
            DaggerProviderAdapter(
                PermissionsResolverProvider.create(
                    PermissionsResolverFactory.create(
                        dependencies.permissionsDataSource
                    )
                )
            )
        )
        // List provider: a ShopsInteractor built here from storage, repositories, data sources and
        // the region and location objects is wrapped as a fixed instance and passed with the list
        // dependency to the list presenter factory. Only the list side gets this interactor.
        shopsListProvider = InstanceFactory.create(
            ShopsListPresenterProvider(
                ShopsListPresenterFactory(
                    dependencies.shopsListDependency,
                    InstanceFactory.create(
                        ShopsInteractorProvider(
                            ShopsInteractor(
                                dependencies.shopsStorage,
                                shopsRepository,
                                authRepository,
                                dependencies.shopsDataSource,
                                dependencies.authDataSource,
                                regionInteractor,
                                locationInteractor
                            )
                        )
                    )
                )
            )
        )
        // authSession and locationSettings are used only by the details provider below.
        authSession = ShopsAuthDataSourceHolder(dependencies.authDataSource)
        // Location settings use case built from the location provider, the common data source, the
        // location calculator and the QA logger.
        locationSettings = LocationSettingsUseCase(
            dependencies.locationProvider,
            dependencies.commonDataSource,
            dependencies.locationCalculator,
            dependencies.qaLogger
        )
        // Details provider: the presenter factory receives the shared location, repository, auth
        // and region objects, plus a SetRegionUseCase created inline and a context wrapper.
        shopsDetailsProvider = InstanceFactory.create(
            ShopsPresenterFactoryProvider(
                ShopsPresenterImplFactory(
                    dependencies.shopsDataSource,
                    dependencies.shopsSettingsDataSource,
                    locationInteractor,
                    shopsRepository,
                    authRepository,
                    regionUseCase,
                    authSession,
                    locationSettings,
                    SetRegionUseCase(dependencies.authDataSource),
                    regionInteractor,
                    dependencies.shopsPresenterDependency,
                    ShopsContextProvider(dependencies.context)
                )
            )
        )
    }
}
