/*
 * Declares an MVIKotlin store contract for a list of important dates: intents ask for a refresh or
 * report a clicked date, state is loading, error or ready, and one label reports a shown toast.
 */
package ru.dalvoza.syrinix.main.domain

import syrinix.ImportantDate
import syrinix.ImportantDateType
import com.arkivanov.mvikotlin.core.store.Store as MviFeature

interface ImportantDateListStore : MviFeature<ImportantDateListStore.Intent,
        ImportantDateListStore.State, ImportantDateListStore.Label> {

    sealed interface Intent {
        object Refresh : Intent
        /**
         * Carries the toast text together with the clicked date's id.
         */
        class DateClicked(val dateId: String, val toastMessage: String) : Intent
    }

    sealed interface State {
        object Loading : State

        /**
         * Ошибка загрузки; хранит состояние, в котором она произошла.
         */
        data class Error(val previousState: State, val error: Throwable) : State
        data class Ready(
            val importantDateTypes: List<ImportantDateType>,
            val importantDates: List<ImportantDate>,
            val toastMessage: String
        ) : State
    }

    sealed interface Label {
        object ToastShown : Label
    }
}
