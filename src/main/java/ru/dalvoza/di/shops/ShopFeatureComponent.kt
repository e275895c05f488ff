package ru.dalvoza.di.shops

import app.di4.AppComponent
import app.di.ApplicationComponent
import ru.dalvoza.data.common.ChangedFlags
import app.shops.ShopsComponent
import shops.ShopsComponentImpl

interface ShopFeatureComponent {
    fun getFeature(): ShopsComponent

    companion object {
        /**
         * Built on first access, so ApplicationComponent.INSTANCE and AppComponent.INSTANCE must
         * already be usable by then.
         */
        val INSTANCE: ShopFeatureComponent by lazy {
            ShopsComponentImpl(ChangedFlags(), ApplicationComponent.INSTANCE, AppComponent.INSTANCE)
        }
    }
}
