package ru.dalvoza.presentation.catalog.groups.presentation

import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactory

/**
 * What a CatalogGroupsViewModelImpl is built from besides its instance keeper.
 */
class CatalogGroupsViewModelDependencies(
    val schedulersProvider: Provider<RxSchedulers>,
    val storeFactoryProvider: Provider<out CatalogGroupsStoreFactory.StoreFactoryProvider>,
)
