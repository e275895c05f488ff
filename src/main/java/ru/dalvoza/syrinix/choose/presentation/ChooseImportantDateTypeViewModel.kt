/*
 * Defines what the date type chooser screen observes: one-off events through labels, the current
 * state as a Decompose Value, and onDismiss for closing.
 */
package ru.dalvoza.syrinix.choose.presentation

import com.arkivanov.decompose.value.Value
import syrinix.ImportantDateType
import kotlinx.coroutines.flow.Flow

public interface ChooseImportantDateTypeViewModel {

    public val labels: Flow<Event>

    public val states: Value<ChooseImportantDateTypeState>

    public fun onDismiss()

    public sealed interface Event {

        public data class DateTypeSelected(val importantDateType: ImportantDateType) : Event


        public object RetryClicked : Event
    }
}
