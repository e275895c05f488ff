/*
 * Defines the contract between the screen and its logic: observed state, a flow of one-shot
 * events, and close.
 */
package ru.dalvoza.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

/**
 * ViewModel подсистемы, реализующая MVVM.
 */
interface MotivationViewModel {
    val state: Value<MotivationState>
    val events: Flow<Event>

    fun close()

    /**
     * События, распространяемые [MotivationViewModel.events].
     */
    sealed interface Event {
        data object Exit : Event

        // Open and Download carry a url; Download also carries the file name to save under.
        data class Open(val url: String) : Event

        data class Download(val url: String, val fileName: String) : Event

        data class ChangeData(val url: String) : Event
    }
}
