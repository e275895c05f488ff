/*
 * Declares the company switcher contract: the states the store moves through, the two intents a
 * screen can send and the single Exit label.
 */
package ru.dalvoza.feature.company.switcher.domain

import ru.dalvoza.domain.auth.ShortCompany
import com.arkivanov.mvikotlin.core.store.Store

internal interface CompanySwitcherStore : Store<CompanySwitcherStore.Intent, CompanySwitcherStore.State, CompanySwitcherStore.Label> {

    sealed interface State {
        data object Loading : State
        data class Ready(val companies: List<ShortCompany>) : State
        /**
         * Records a chosen company that is not applied yet. The factory applies it only when
         * Dismiss arrives.
         */
        data class CompanyShouldBeChanged(val company: ShortCompany) : State
        /**
         * Keeps the state it replaced, so that state is still available after a failure.
         */
        data class Error(val previousState: State, val error: Throwable) : State
    }

    sealed interface Intent {
        class SelectCompany(val company: ShortCompany): Intent
        object Dismiss : Intent
    }

    sealed interface Label {
        data object Exit : Label
    }

}
