package ru.dalvoza.presentation.product

import events.AnalyticsEvent
import playback.AppPlayerStore
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.cart.GetCartProductQuantities
import ru.dalvoza.domain.cart.GetProductAvailabilities
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCase
import ru.dalvoza.domain.cart.ProductSizeQuantity
import ru.dalvoza.domain.catalog.Product
import ru.dalvoza.presentation.video.AppPlayerStoreImpl

/** The names the product screen's actions use for the product's name and the main-thread scheduler. */
internal val Product.productName: String
    get() = name

internal fun RxSchedulers.ui() = mainThreadScheduler()

/** The tracker under the name the promo code steps send their events through. */
internal val AnalyticsTracker.sink: AnalyticsTracker
    get() = this

internal fun AnalyticsTracker.send(event: AnalyticsEvent) = track(event)

/** The availabilities of a product (ProductAvailabilityLoader). */
internal fun GetProductAvailabilities.fetchAvailability(params: GetProductAvailabilityUseCase.ProductAvailabilityParams) =
    execute(params)

/** The cart's quantities of a product's sizes (ProductAvailabilityLoader). */
internal val GetCartProductQuantities.repository: GetCartProductQuantities
    get() = this

internal fun GetCartProductQuantities.getCartProductQuantities(productId: String) = execute(productId)

internal val ProductSizeQuantity.sizeId: String?
    get() = size

/** The screen key under which the gallery's video players are kept (VideoItemDelegate). */
internal val AppPlayerStore.players: String
    get() = type

/** The player of the video at [url] among the players kept under [screenKey]. */
internal fun AppPlayerStoreImpl.obtainPlayer(url: String, screenKey: String) = getPlayer(url, screenKey)
