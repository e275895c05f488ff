/*
 * Contract for the stories screen: observable screen states, a flow of one-shot Intent2 events
 * such as exit or banner click, and an exit action.
 */
package ru.dalvoza.stories.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.domain.promotion.Banner

interface StoriesViewModel {

    val states: Value<ScreenState>

    val labels: Flow<Intent2>

    fun onExit()

    sealed interface Intent2 {

        data object Exit : Intent2

        data class OnBannerClick(
            val banner: Banner
        ) : Intent2
    }
}
