/*
 * Builds the about-shop view model from the shared DetailDependencies and the arguments of one
 * screen: the shop, an optional location and delivery date, two visibility flags and the instance
 * keeper. The four shared services come from providers on the dependencies object. Each is cast to
 * the type the view model's constructor takes at that position.
 */
package ru.dalvoza.presentation.shops.about_new.presentation

import android.content.Context
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import geo.GeoPoint
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.detail.domain.DetailDependencies
import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.shops.about_new.domain.NewAboutShopStoreFactory
import ru.dalvoza.util.DistanceFormatter

/**
 * Builds the about-shop view model; the four providers are read again on every call, in the order
 * NewAboutShopInjector passes them: store factory, distance formatter, context, schedulers.
 */
class ShopAboutPresenterFactory(private val dependencies: DetailDependencies) {
    /**
     * Each provider result is cast with as, so a provider that returns another type throws
     * ClassCastException only when create runs, not when the factory is built. Location and
     * delivery date are passed on as given, null included.
     */
    fun create(
        shop: Shop,
        location: GeoPoint?,
        deliveryDate: ShopDeliveryDate?,
        showMap: Boolean,
        showSelectShopButton: Boolean,
        instanceKeeper: InstanceKeeper,
    ): NewAboutShopViewModel =
        NewAboutShopViewModelImpl(
            dependencies.locationServiceProvider.get() as NewAboutShopStoreFactory,
            dependencies.shopProvider.get() as DistanceFormatter,
            dependencies.locationProvider.get() as Context,
            dependencies.accountProvider.get() as RxSchedulers,
            shop,
            location,
            deliveryDate,
            showMap,
            showSelectShopButton,
            instanceKeeper,
        )
}
