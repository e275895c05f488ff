/*
 * Backs ShopsComponent with a ShopsStore held in the component's instance keeper. Each action
 * method turns a call into a store intent. The store's state is mapped through ShopsStateMapper
 * into the ShopsState the UI observes, and store labels are relayed into a shared flow. The store
 * property is declared first because state and the init block both read it during construction.
 */
package ru.dalvoza.shops.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.component.ComponentHost
import app.component.DefaultComponentHost
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.shops.dialogs.sort.ShopSorting
import ru.dalvoza.shops.domain.ShopsStore
import ru.dalvoza.shops.domain.ShopsStoreFactory
import storekeeper.getOrCreateStore
import mvi.asValue as asStateSource

class ShopsViewModelImpl(
	dispatchers: SharedInstanceHolder,
	internal val storeFactory: ShopsStoreFactory.StoreFactoryProvider,
	componentContext: DefaultComponentHost,
): ComponentHost by componentContext, ShopsComponent {
	interface Factory {
		fun create(componentContext: DefaultComponentHost): ShopsViewModelImpl
	}

	/**
	 * The store is held under the ShopsStore class key. Its supplier builds the store through
	 * ShopsStoreProvider, which receives this component, and casts the result to ShopsStore.
	 */
	internal val store = componentContext.instanceKeeper.getOrCreateStore(
		kClass = ShopsStore::class,
		supplier = { ShopsStoreProvider(this)() as ShopsStore }
	)

	/**
	 * Every store state passes through ShopsStateMapper, built with this component, to become the
	 * ShopsState exposed to the UI.
	 */
	override val state: Value<ShopsState> = store
		.asStateSource()
		.map(ShopsStateMapper(this))

	/**
	 * There is no replay, so a label emitted while nothing collects is dropped. The single extra
	 * buffer slot lets tryEmit hold one label for a slow collector without suspending.
	 */
	internal val labels: MutableSharedFlow<ShopsStore.Label> = MutableSharedFlow(extraBufferCapacity = 1)
	override fun labels(): Flow<ShopsStore.Label> = labels

	init {
		// Forwards store labels to subscribers while the component is created.
		bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.dispatcher) {
			// tryEmit never suspends. If the extra buffer slot is still occupied, it returns false
			// and this label is not delivered.
			store.labels bindTo { label ->
				labels.tryEmit(label)
			}
		}
	}

	/**
	 * Each action method below only forwards its argument as the matching ShopsStore intent, and
	 * the store decides the outcome.
	 */
	override fun selectShop(shop: Shop) = store.accept(ShopsStore.Intent.SelectShop(shop))

	override fun clickShop(shop: Shop) = store.accept(ShopsStore.Intent.ClickShop(shop))

	override fun applyFilters(activeFilters: List<ShopFilter>) = store.accept(ShopsStore.Intent.ApplyFilters(activeFilters))

	override fun onShopAction(shop: Shop) = store.accept(ShopsStore.Intent.ShopAction(shop))
	override fun sortShops(sorting: ShopSorting) = store.accept(ShopsStore.Intent.SortShops(sorting))

	override fun openHowToGet(shop: Shop) = store.accept(ShopsStore.Intent.OpenHowToGet(shop))

	override fun onMakeRoute(shop: Shop) = store.accept(ShopsStore.Intent.MakeRoute(shop))
}
