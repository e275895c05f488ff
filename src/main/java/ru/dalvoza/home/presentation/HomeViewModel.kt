package ru.dalvoza.home.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow
import ru.dalvoza.home.domain.FeaturedStore

/**
 * The home screen's state, its toolbar callbacks and the one-off effects the screen handles.
 */
internal interface HomeViewModel {
    val storeFlow: Flow<FeaturedStore.State>
    val screenStates: Value<StateWithToolbarState<ScreenState>>
    val labels: Flow<FeaturedStore.Effect>
}
