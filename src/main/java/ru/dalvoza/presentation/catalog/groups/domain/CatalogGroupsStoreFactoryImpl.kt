package ru.dalvoza.presentation.catalog.groups.domain

import ru.dalvoza.domain.auth.ToggleFlagUseCase

/**
 * Builds a new CatalogGroupsStoreFactory from the current values of [dependencies] on every call.
 */
class CatalogGroupsStoreFactoryImpl(
    private val dependencies: CatalogGroupsStoreDependencies,
) : CatalogGroupsStoreFactory.StoreFactoryProvider {

    override fun getStoreFactory(): CatalogGroupsStoreFactory = CatalogGroupsStoreFactory(
        dependencies.storeFactoryProvider.get(),
        dependencies.schedulersProvider.get(),
        // Region changes come from the authorization source.
        ToggleFlagUseCase(dependencies.authStateCheckerProvider.get().authDataSource),
        dependencies.buildConfigProvider.get(),
        dependencies.currentEmployeeProvider.get(),
        dependencies.catalogSourceProvider.get(),
        dependencies.companyProvider.get(),
    )
}
