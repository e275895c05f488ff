package ru.dalvoza.detail.presentation

import com.arkivanov.decompose.value.Value
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.domain.shop.Shop

interface ShopDetailComponent {

    fun outputs(): Flow<ShopDetailOutput>

    fun states(): Value<ScreenState>

    fun onRouteClicked()

    fun onExitClicked()

    /**
     * One-shot events for the parent. Exit and MakeRoute come from clicks, and the rest are mapped
     * from store labels.
     */
    sealed interface ShopDetailOutput {
        data object Exit : ShopDetailOutput
        data class Share(val shop: Shop) : ShopDetailOutput

        data class OpenPhotos(val photos: List<Image2>, val position: Int) : ShopDetailOutput
        data class Promotion(val promotion: ru.dalvoza.domain.promotion.Promotion) : ShopDetailOutput
        data class HowToGet(val shop: Shop) : ShopDetailOutput
        // Sent only while the store state is Ready, because that state holds both the shop and the
        // user location.
        data class MakeRoute(val shop: Shop, val location: GeoPoint) : ShopDetailOutput
    }
}
