/*
 * The screen observes state through a Value and receives one-shot outputs through a Flow; Close is
 * a plain class, so two instances never compare equal.
 */
package ru.dalvoza.region.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface RegionSelectorViewModel {
    val outputs: Flow<Output>

    val screenStates: Value<RegionSelectorScreenState>

    sealed interface Output {
        data class RegionSelected(val regionId: String) : Output

        class Close : Output
    }
}
