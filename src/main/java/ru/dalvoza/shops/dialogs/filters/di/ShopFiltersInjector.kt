/*
 * Builds the shop-filters component by hand on first read, wiring one store factory provider and a
 * view-model factory chain into it. AppComponent and CoreComponent must already be initialized
 * before component is touched. The StoreFactory provider is shared by the component and by the
 * store factory factory.
 */
package ru.dalvoza.shops.dialogs.filters.di

import app.di4.AppComponent
import assisted.ShopFiltersStoreFactoryFactory
import component.DaggerShopFiltersComponent
import app.core.CoreComponent
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import filtering.ShopFiltersFactory
import store.ProvideStoreFactoryFactory as StoreFactoryModuleFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.shops.dialogs.filters.domain.ShopFiltersStoreFactory
import ru.dalvoza.shops.dialogs.filters.domain.ShopFiltersStoreFactoryCreatorImpl
import ru.dalvoza.shops.dialogs.filters.presentation.ShopFiltersPresenterDependencies
import ru.dalvoza.shops.dialogs.filters.presentation.ShopFiltersViewModelFactory
import ru.dalvoza.shops.dialogs.filters.presentation.ShopFiltersViewModelFactoryImpl

object ShopFiltersInjector {

  /**
   * Kotlin's lazy runs this block once, synchronized by default, and every later read returns the
   * same component.
   */
  val component by lazy {
    val appComponent = AppComponent.INSTANCE
    // Read only so that an uninitialized core component fails here
    CoreComponent.INSTANCE

    val module = ChangedFlags()
    val shopFiltersComponent = DaggerShopFiltersComponent()
    // DoubleCheck creates the StoreFactory at most once, so the component field and
    // storeFactoryFactory get the same instance.
    val storeFactoryProvider = DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
      StoreFactoryModuleFactory.create(
        module,
        DaggerShopFiltersComponent.StoreDependencyProvider(appComponent)
      )
    )
    shopFiltersComponent.storeFactoryProvider = storeFactoryProvider
    val storeFactoryFactory = ShopFiltersStoreFactoryFactory(storeFactoryProvider, ShopFiltersFactory.INSTANCE)
    // InstanceFactory hands back this same creator instance on every get.
    val storeFactoryCreator = InstanceFactory.create<ShopFiltersStoreFactory.Creator>(ShopFiltersStoreFactoryCreatorImpl(storeFactoryFactory))
    val viewModelFactory = ShopFiltersViewModelFactory(ShopFiltersPresenterDependencies(
      storeFactoryCreator,
      DaggerShopFiltersComponent.PresenterDependencyProvider(appComponent)
    ))
    // Assigned after the whole view-model chain is built, since it wraps viewModelFactory.
    shopFiltersComponent.presenterFactoryProvider =
      InstanceFactory.create(ShopFiltersViewModelFactoryImpl(viewModelFactory))
    shopFiltersComponent
  }
}
