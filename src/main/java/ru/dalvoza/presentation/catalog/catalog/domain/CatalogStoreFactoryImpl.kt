package ru.dalvoza.presentation.catalog.catalog.domain

import ru.dalvoza.domain.CatalogStoreDelegateFactory
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute

/**
 * CatalogStoreFactory.Factory over the delegate factory, which supplies the store's dependencies.
 */
class CatalogStoreFactoryImpl(
    private val delegateFactory: CatalogStoreDelegateFactory,
) : CatalogStoreFactory.Factory {

    override fun create(arguments: CatalogRoute): CatalogStoreFactory = delegateFactory.get(arguments)
}
