package ru.dalvoza.detail.presentation

import com.arkivanov.decompose.value.Value
import geo.GeoPoint
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop

interface ShopDetailComponent {

    val outputs: Flow<ShopDetailOutput>

    val states: Value<ScreenState>

    fun onRouteClicked()

    fun onBackPressed()

    /**
     * One-shot events for the parent. Exit comes from the store's Exit label, and the rest from
     * clicks on the screen.
     */
    sealed interface ShopDetailOutput {
        data object ExitOutput : ShopDetailOutput
        data class ShareOutput(val shop: Shop) : ShopDetailOutput

        data class OpenPhotosOutput(val photos: List<Image>, val position: Int) : ShopDetailOutput
        data class PromotionOutput(val promotion: ru.dalvoza.domain.promotion.Promotion) : ShopDetailOutput
        data class HowToGetOutput(val shop: Shop) : ShopDetailOutput
        // Sent only while the store state is Ready, because that state holds both the shop and the
        // user location.
        data class MakeRouteOutput(val shop: Shop, val location: GeoPoint) : ShopDetailOutput
    }
}
