/*
 * Declares the MVIKotlin store contract for creating an important date: the intents the screen
 * sends, the states it renders and the one-shot labels it emits. Ready holds the chosen type, the
 * entered name and date, whether the date dialog is open and the error text for each field. Error
 * keeps the state it replaced next to the throwable.
 */
package ru.dalvoza.syrinix.create.domain

import syrinix.ImportantDateType
import com.arkivanov.mvikotlin.core.store.Store as MviFeature
import org.threeten.bp.LocalDate

interface CreateImportantDateTypeStore :
    MviFeature<CreateImportantDateTypeStore.Intent, CreateImportantDateTypeStore.State, CreateImportantDateTypeStore.Label> {

    sealed interface Intent {
        data class DateChange(val date: LocalDate?) : Intent
        /**
         * The default is true, so a bare DateDialogChange() asks to open the dialog.
         */
        data class DateDialogChange(val isDateDialog: Boolean = true) : Intent
        data class ImportantDateNameChange(val importantDateName:String) : Intent
        object RetryClick : Intent
        object CreateClick : Intent
    }

    sealed interface State {
        object Loading : State

        data class Ready(
            val dateType: ImportantDateType,
            val date: LocalDate? = null,
            val isDateDialog:Boolean = false,
            val eventName: String,
            val errorEvent:String,
            val errorDate:String
        ) : State

        /**
         * previousState is kept next to the throwable.
         */
        data class Error(
            val previousState: State,
            val error: Throwable,
        ) : State
    }

    sealed interface Label {
        object CloseScreen : Label
        object Created : Label
    }

}
