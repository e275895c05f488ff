/*
 * Declares the company switcher store contract: intents to pick a company or dismiss, states from
 * loading to a pending company change, and an exit label.
 */
package ru.dalvoza.feature.company.switcher.domain

import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.domain.auth.ShortCompany

internal interface CompanySwitcherStore : Store<CompanySwitcherStore.Intent, CompanySwitcherStore.State, CompanySwitcherStore.Label> {

    sealed interface Intent {

        data class SelectCompany(
            val company: ShortCompany,
        ) : Intent

        data object Dismiss : Intent
    }

    sealed interface State {

        data object Loading : State

        data class Ready(
            val companies: List<ShortCompany>,
        ) : State

        data class CompanyShouldBeChanged(
            val company: ShortCompany,
        ) : State

        /**
         * previousState holds the state current when the failure happened, and Dismiss restores
         * it.
         */
        data class Error(
            val previousState: State,
            val error: Throwable,
        ) : State
    }

    sealed interface Label {

        data object Exit : Label
    }
}
