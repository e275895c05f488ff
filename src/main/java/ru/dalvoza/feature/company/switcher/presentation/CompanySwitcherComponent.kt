/*
 * Exposes the switcher's UI model as a Value and one-off outputs as a Flow.
 */
package ru.dalvoza.feature.company.switcher.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface CompanySwitcherComponent {
    sealed interface Output {
        data object Exit : Output
    }

    val model: Value<Model>

    val outputs: Flow<Output>
}
