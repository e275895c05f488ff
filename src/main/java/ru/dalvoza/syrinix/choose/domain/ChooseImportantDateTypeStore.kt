/*
 * MVIKotlin store contract for loading important-date types, where the state is Loading, Error or
 * Ready and Retry is the only intent.
 */
package ru.dalvoza.syrinix.choose.domain

import com.arkivanov.mvikotlin.core.store.Store
import syrinix.ImportantDateType

interface ChooseImportantDateTypeStore: Store<ChooseImportantDateTypeStore.Intent, ChooseImportantDateTypeStore.State, ChooseImportantDateTypeStore.Label> {

    sealed interface Intent {

        object Retry : Intent
    }

    sealed interface Label {

        object Dismissed : Label
    }

    sealed interface State {

        object Loading : State

        /**
         * Keeps the state that was current when the failure happened, so a Retry can put it back.
         */
        data class Error(val previousState: ChooseImportantDateTypeStore.State, val error: Throwable) : ChooseImportantDateTypeStore.State

        data class Ready(
            val importantDateTypes: List<ImportantDateType>
        ) : ChooseImportantDateTypeStore.State
    }
}
