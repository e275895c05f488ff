/*
 * Delegates every Store member to a store built by the factory's StoreFactory, starting in
 * Loading; the bootstrapper sends NextStep so the executor produces Ready.
 */
package ru.dalvoza.shops.dialogs.filters.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

internal class FiltersStoreImpl(factory: ShopFiltersStoreFactory) : FiltersStore,
  Store<FiltersStore.Intent, FiltersStore.State, FiltersStore.Label> by factory.storeFactory
    .create(
      name = "ShopFiltersStore",
      initialState = FiltersStore.State.Loading,
      bootstrapper = SimpleBootstrapper(ShopFiltersStoreFactory.Action.NextStep),
      executorFactory = factory::ExecutorImpl,
      reducer = ShopFiltersStoreFactory.Reducer
    )
