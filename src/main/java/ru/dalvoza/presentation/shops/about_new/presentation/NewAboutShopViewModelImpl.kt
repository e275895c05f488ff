/*
 * Adapts an about-shop store to the screen contract. The store is held by the instance keeper and
 * built from the shop and location. Each store state is mapped into an AboutPlaceState: loading,
 * error, or ready data with text, distance, badge, photos and click callbacks. Clicks in the ready
 * state push events into a subject. That subject is merged with events converted from store labels
 * and delivered on the main-thread scheduler. Retry from the error state sends an intent back to
 * the store, and its next state flows back through screenStates.
 */
package ru.dalvoza.presentation.shops.about_new.presentation

import android.content.Context
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import geo.GeoPoint
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import storekeeper.getOrCreateStore
import mvi.asValue
import ru.dalvoza.R
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.cart.ShopDeliveryDate
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.presentation.map.distanceTo
import ru.dalvoza.presentation.shops.about_new.domain.AboutShopStore
import ru.dalvoza.presentation.shops.about_new.domain.NewAboutShopStoreFactory
import ru.dalvoza.util.DistanceFormatter
import ru.dalvoza.utils.mvikotlin.rxjava.labels
import ru.pridano.design.compose.designsystem.BadgeColors

/**
 * The shop, location, delivery mode and screen flags arrive through the assisted factory for each
 * screen, while the formatter, context and schedulers are injected.
 */
class NewAboutShopViewModelImpl @AssistedInject constructor(
    private val storeFactory: NewAboutShopStoreFactory,
    private val distanceFormatter: DistanceFormatter,
    private val context: Context,
    private val schedulers: RxSchedulers,
    @Assisted("shop") shop: Shop,
    @Assisted("location") location: GeoPoint?,
    @Assisted("deliveryMode") deliveryMode: ShopDeliveryDate?,
    @Assisted("isFromCart") isFromCart: Boolean,
    @Assisted("isPromoVisible") isPromoVisible: Boolean,
    @Assisted instanceKeeper: com.arkivanov.essenty.instancekeeper.InstanceKeeper
) : NewAboutShopViewModel {

    @AssistedFactory
    interface ViewModelFactory {

        fun create(
            @Assisted("shop") shop: Shop,
            @Assisted("location") location: GeoPoint?,
            @Assisted("deliveryMode") deliveryMode: ShopDeliveryDate?,
            @Assisted("isFromCart") isFromCart: Boolean,
            @Assisted("isPromoVisible") isPromoVisible: Boolean,
            @Assisted instanceKeeper: com.arkivanov.essenty.instancekeeper.InstanceKeeper
        ): NewAboutShopViewModelImpl
    }

    /**
     * The instance keeper holds the store under the AboutShopStore class key, and the lambda
     * builds it from the initial shop and location.
     */
    private val store = instanceKeeper.getOrCreateStore(kClass = AboutShopStore::class) {
        storeFactory.create(shop, location)
    }

    /**
     * Carries click events from the ready state. As a PublishSubject, it gives subscribers only
     * the events emitted after they subscribe.
     */
    private val events = PublishSubject.create<NewAboutShopViewModel.Event>()
    /**
     * Store labels and click events are merged into one stream and delivered on the main-thread
     * scheduler.
     */
    override val labels: Observable<NewAboutShopViewModel.Event> =
        store.labels.flatMapIterable<NewAboutShopViewModel.Event> { label ->
            when (label) {
                // A NoLabel from the store becomes an Exit carrying no picked shop.
                AboutShopStore.Label.NoLabel -> listOf(
                        NewAboutShopViewModel.Event.Exit(
                                pickedShop = null))
            }
        }.mergeWith(events).observeOn(schedulers.mainThreadScheduler())

    /**
     * Recomputed on each store state. When state.location is set, it is the point from which
     * distance to the loaded shop is measured.
     */
    override val screenStates: Value<AboutPlaceState> = store.asValue().map { state ->
        val shopLocation = state.location
        when (val dataState = state.dataState) {
            is AboutShopStore.DataState.Loading -> AboutPlaceState.Loading
            is AboutShopStore.DataState.Error -> AboutPlaceState.ErrorState(
                    dataState.error,
                    onRetryClick = ::onRetryClick)
            is AboutShopStore.DataState.Ready -> {

                // A null or blank title falls back to the address, with no description. For
                // example, title "  " and address "Main St 5" give title "Main St 5" and
                // description null. Title "Corner Store" gives that title, with the address as its
                // description.
                val (title, description) = if (dataState.shop.title.isNullOrBlank()) {
                    Pair(dataState.shop.address, null)
                } else {
                    Pair(dataState.shop.title, dataState.shop.address)
                }
                // Distance stays null when the state has no location, so the Ready model carries
                // none.
                val distance = shopLocation?.let {
                    val distanceString =
                            distanceFormatter.formatDistance(it.distanceTo(dataState.shop.location))
                    distanceString
                }
                // No delivery mode means no badge. A concrete date is shown as-is in accent
                // colors, and any date uses the in-an-hour resource text in app theme colors.
                val badgeInfo = when (val mode = deliveryMode) {
                    null -> null
                    is ShopDeliveryDate.DeliveryDate -> AboutPlaceState.Badge(
                            text = mode.deliveryDate,
                            colors = BadgeColors.AccentStyle)
                    ShopDeliveryDate.AnyDeliveryDate -> AboutPlaceState.Badge(
                            text = context.getString(R.string.place_about_receipt_in_an_hour),
                            colors = BadgeColors.AppTheme)
                }
                // Map clicks report the loaded shop's location and address. Pick-there clicks exit
                // with the shop passed in at creation, not the loaded one.
                AboutPlaceState.Ready(
                        id = dataState.shop.id,
                        title = title,
                        description = description,
                        workingTime = dataState.shop.schedule,
                        distance = distance,
                        badge = badgeInfo,
                        location = dataState.shop.location,
                        metro = dataState.shop.metro,
                        photos = dataState.shop.photos.map { photo ->
                            // The first photo type is tagged as a location photo
                            val tag = when (photo.type.ordinal) {
                                0 -> "location"
                                // Photos whose type ordinal is 1 get no tag.
                                1 -> null
                                else -> throw NoWhenBranchMatchedException()
                            }
                            Image(photo.url, photo.title, tag, photo.sizes)
                        },
                        showMap = isFromCart,
                        showPickThereButton = isPromoVisible,
                        onMapClick = {
                            events.onNext(
                                    NewAboutShopViewModel.Event.ShowLocation(
                                            location = dataState.shop.location,
                                            address = dataState.shop.address))
                        },
                        onPickThereClick = {
                            events.onNext(
                                    NewAboutShopViewModel.Event.Exit(pickedShop = shop))
                        }
                )
            }
        }

    }

    /**
     * Wired as the error state's retry callback; it sends RetryIntent to the store, and the
     * resulting state reaches the UI through screenStates.
     */
    private fun onRetryClick() {
        store.accept(AboutShopStore.Intent2.RetryIntent)
    }
}
