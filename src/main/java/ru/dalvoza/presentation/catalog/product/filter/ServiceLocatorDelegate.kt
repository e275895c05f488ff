/*
 * Supplies the catalog feature config as a read-only property delegate, fetching it from the
 * feature registry.
 */
package ru.dalvoza.presentation.catalog.product.filter

import app.buildvars.FeatureRegistryHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import ru.dalvoza.CatalogFeatureConfig
import ru.dalvoza.CatalogFeatureConfigProvider

class ServiceLocatorDelegate : ReadOnlyProperty<Any?, CatalogFeatureConfig> {
    /**
     * Nothing is cached, so each read of the delegated property repeats the registry lookup.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): CatalogFeatureConfig {
        return FeatureRegistryHolder.getFeature(
            CatalogFeatureConfigProvider::class.java
        ).config
    }
}
