/*
 * Contract for the about-shop screen: render states plus one-off events that ask the host to show
 * a location or exit with an optional picked shop.
 */
package ru.dalvoza.presentation.shops.about_new.presentation

import com.arkivanov.decompose.value.Value
import geo.GeoPoint
import io.reactivex.Observable
import ru.dalvoza.design.place.about.AboutPlaceState
import ru.dalvoza.domain.shop.Shop

interface NewAboutShopViewModel {

    val screenStates: Value<AboutPlaceState>

    val labels: Observable<Event>

    sealed interface Event {
        class ShowLocation(val location: GeoPoint, val address: String) : Event
        data class Exit(val pickedShop: Shop?) : Event
    }
}
