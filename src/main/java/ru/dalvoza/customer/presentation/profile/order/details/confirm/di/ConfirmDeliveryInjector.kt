/*
 * Assembles the confirm-delivery component by hand on the first read of component, from the
 * application and main app component singletons. Fields are filled in dependency order: a store
 * factory provider, then the order data source, then an interactor factory built from both plus an
 * order data holder factory, then a presenter factory wrapping that interactor factory. Kotlin's
 * default lazy is synchronized, so every later read gets the same instance.
 */
@file:JvmName("ConfirmDeliveryInjector")

package ru.dalvoza.customer.presentation.profile.order.details.confirm.di

import app.di4.AppComponent
import app.di.ApplicationComponent
import com.google.android.play.core.assetpacks.ConfirmDeliveryStoreProviders
import customer.confirm.ConfirmComponent as ConfirmDeliveryComponent
import store.ProvideStoreFactoryFactory as ProvidersFactory
import app.order.model.OrderDataHolderFactory
import ru.dalvoza.customer.presentation.profile.order.details.confirm.domain.ConfirmInteractorFactory
import ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmPresenterFactory
import ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation.ConfirmPresenterProvider
import ru.dalvoza.data.common.ChangedFlags

public val component: Lazy<ConfirmDeliveryComponent> = lazy {
    run {
      val applicationComponent: ApplicationComponent = ApplicationComponent.Holder.INSTANCE
      val mainComponent: AppComponent = AppComponent.Holder.INSTANCE
      // Each component build gets a fresh ChangedFlags, which goes only to the store factory
      // provider.
      val changedFlags = ChangedFlags()
      val storageComponent: ConfirmDeliveryComponent = ConfirmDeliveryComponent()
      // DoubleCheck memoises the provider, so every get returns the same StoreFactory for this
      // component.
      storageComponent.dataSource =
          dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(ProvidersFactory.create(changedFlags, ConfirmDeliveryComponent.ContextProvider(applicationComponent)))
      val orderDataSource = ConfirmDeliveryComponent.OrderDataSourceProvider(mainComponent)
      storageComponent.orderDataSource = orderDataSource
      val orderDataHolderFactory = OrderDataHolderFactory(orderDataSource)
      // This reads dataSource and orderDataSource, so both must be set before this line.
      val interactorFactory =
          dagger.internal.InstanceFactory.create(ConfirmInteractorFactory(ConfirmDeliveryStoreProviders(storageComponent.dataSource,
          storageComponent.orderDataSource,
          orderDataHolderFactory)))
      // InstanceFactory wraps an existing object as a Provider that always returns that same
      // instance.
      storageComponent.factory = dagger.internal.InstanceFactory.create(ConfirmPresenterFactory(ConfirmPresenterProvider(interactorFactory)))
      storageComponent
    }
}
