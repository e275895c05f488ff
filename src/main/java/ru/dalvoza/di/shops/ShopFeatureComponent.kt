/*
 * Holds one process-wide shops feature component, created on first access to INSTANCE or
 * lazyComponent from fresh ChangedFlags and both application-level component instances.
 */
package ru.dalvoza.di.shops

import app.di4.AppComponent
import app.di.ApplicationComponent
import ru.dalvoza.data.common.ChangedFlags
import shops.ShopsComponentImpl

interface ShopFeatureComponent {
    val feature: ShopsComponent

    companion object {
        val lazyComponent: Lazy<ShopFeatureComponent> = lazy {
            ShopsComponentImpl(ChangedFlags(), ApplicationComponent.INSTANCE, AppComponent.INSTANCE)
        }

        val INSTANCE: ShopFeatureComponent by lazyComponent
    }
}
