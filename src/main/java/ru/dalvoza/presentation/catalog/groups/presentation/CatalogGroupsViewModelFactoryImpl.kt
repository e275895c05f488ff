package ru.dalvoza.presentation.catalog.groups.presentation

import com.arkivanov.essenty.instancekeeper.InstanceKeeper

/**
 * Creates the view model of one CatalogGroupsFragment; the store inside it is kept by [create]'s
 * instance keeper.
 */
class CatalogGroupsViewModelFactoryImpl(
    private val dependencies: CatalogGroupsViewModelDependencies,
) : CatalogGroupsViewModelImpl.CatalogGroupsViewModelFactory {

    override fun create(instanceKeeper: InstanceKeeper): CatalogGroupsViewModelImpl = CatalogGroupsViewModelImpl(
        dependencies.schedulersProvider.get(),
        dependencies.storeFactoryProvider.get(),
        instanceKeeper,
    )
}
