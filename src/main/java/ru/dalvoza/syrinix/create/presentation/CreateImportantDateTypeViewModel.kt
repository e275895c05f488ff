/*
 * This contract joins the create-important-date screen to its view model: a lasting state value
 * plus a flow of one-off labels.
 */
package ru.dalvoza.syrinix.create.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface CreateImportantDateTypeViewModel {
    val state: Value<ScreenState>

    val labels: Flow<Label>

    sealed interface Label {
        object Created : Label

        object CloseScreen : Label
    }
}
