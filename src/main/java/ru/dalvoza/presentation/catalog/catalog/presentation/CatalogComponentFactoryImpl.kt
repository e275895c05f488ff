/*
 * Implements CatalogComponent.Factory by passing each create call unchanged to the delegate
 * factory, which builds a new DefaultCatalogComponent per call.
 */
package ru.dalvoza.presentation.catalog.catalog.presentation

import app.component.DefaultComponentHost

/**
 * CatalogComponent.Factory over the delegate factory.
 */
class CatalogComponentFactoryImpl(
    private val delegateFactory: CatalogComponentDelegateFactory,
) : CatalogComponent.Factory {

    override fun create(context: DefaultComponentHost, route: CatalogRoute): DefaultCatalogComponent =
        delegateFactory.get(context, route)
}
