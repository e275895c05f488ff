/*
 * Resolves the add-to-cart router from the global feature registry as a read-only property
 * delegate, with one shared instance serving every property that uses it.
 */
package ru.dalvoza.favorites.product.ui

import addtocart.CatalogAddProductToCartRouter
import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

internal class CatalogAddProductToCartRouterLocator :
    ReadOnlyProperty<Any?, CatalogAddProductToCartRouter> {

    companion object {

        internal val instance = CatalogAddProductToCartRouterLocator()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): CatalogAddProductToCartRouter {
        // Nothing is cached, so each read of the delegated property asks the registry again.
        return FeatureRegistryHolder.registry.getFeature(CatalogAddProductToCartRouter::class.java)
    }
}
