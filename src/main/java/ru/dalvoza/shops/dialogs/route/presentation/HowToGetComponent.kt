package ru.dalvoza.shops.dialogs.route.presentation

import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.common.Image2
import ru.dalvoza.domain.shop.Shop

interface HowToGetComponent {

    /**
     * Events raised by the screen's callbacks, delivered to whoever collects intents.
     */
    sealed interface Intent2 {
        data class MakeRoute(val shop: Shop) : Intent2
        data class PhotoClicked(val photos: List<Image2>, val position: Int) : Intent2
    }

    val intents: Flow<Intent2>
    val states: m3.a_2<ScreenState>
}
