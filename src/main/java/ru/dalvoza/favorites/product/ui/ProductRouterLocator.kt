/*
 * A property delegate that fetches the product navigator, imported under the router alias, from
 * the global feature registry. Its shared instance backs FavoritesFragment.productRouter.
 */
package ru.dalvoza.favorites.product.ui

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.ProductNavigator as ProductRouter

internal class ProductRouterLocator :
    ReadOnlyProperty<Any?, ProductRouter> {

    companion object {

        internal val instance = ProductRouterLocator()
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): ProductRouter {
        return FeatureRegistryHolder.registry.getFeature(ProductRouter::class.java)
    }
}
