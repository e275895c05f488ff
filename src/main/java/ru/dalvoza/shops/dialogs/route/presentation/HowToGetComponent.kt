/*
 * Defines what the route dialog exposes to its host: user intents as a flow to collect, and the
 * current screen state as an observable value.
 */
package ru.dalvoza.shops.dialogs.route.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.Shop

interface HowToGetComponent {

    sealed interface Intent2 {
        data class MakeRoute(val shop: Shop) : Intent2
        data class PhotoClicked(val photos: List<Image>, val position: Int) : Intent2
    }

    val intents: Flow<Intent2>
    val states: Value<ScreenState>
}
