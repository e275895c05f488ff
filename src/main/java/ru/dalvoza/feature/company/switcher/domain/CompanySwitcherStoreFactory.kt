/*
 * Builds the company switcher MVIKotlin store. At start the bootstrapper sends Load, and the
 * executor fetches the companies and dispatches Ready or Failed. The reducer either takes the new
 * state as it is or wraps the current state in Error. Choosing a company only records it as
 * CompanyShouldBeChanged. Dismiss then either changes the company and signals the navigation bus,
 * or publishes Exit when nothing was chosen.
 */
package ru.dalvoza.feature.company.switcher.domain

import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import javax.inject.Inject
import kotlinx.coroutines.launch
import ru.dalvoza.domain.DomainResult
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.employee.ChangeCompany
import ru.dalvoza.presentation.base.navigation.NavigationEvents
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class CompanySwitcherStoreFactory @Inject constructor(
    private val storeFactory: StoreFactory,
    private val authDataSource: AuthDataSource,
    private val changeCompany: ChangeCompany
) {
    /**
     * Each call creates a new store, and the returned object delegates every Store member to it.
     */
    fun create(): CompanySwitcherStore =
        object : CompanySwitcherStore,
            Store<CompanySwitcherStore.Intent, CompanySwitcherStore.State, CompanySwitcherStore.Label> by storeFactory.create(
                name = "CompanySwitcherStore",
                initialState = CompanySwitcherStore.State.Loading,
                bootstrapper = SimpleBootstrapper(Action.Load),
                executorFactory = ::ExecutorImpl,
                reducer = ReducerImpl
            ) {}

    private sealed interface Action {
        object Load: Action
    }

    private sealed interface Msg {
        class StateChanged(val state: CompanySwitcherStore.State): Msg
        class Failed(val error: Throwable): Msg
    }

    private object ReducerImpl : Reducer<CompanySwitcherStore.State, Msg> {
        /**
         * A failure wraps whatever state was current. For example, a failed fetch while Loading
         * gives Error(Loading, error).
         */
        override fun CompanySwitcherStore.State.reduce(msg: Msg): CompanySwitcherStore.State {
            return when(msg) {
                is Msg.StateChanged -> msg.state
                is Msg.Failed -> CompanySwitcherStore.State.Error(this, msg.error)
            }
        }
    }

    private inner class ExecutorImpl :
            CoroutineExecutor<CompanySwitcherStore.Intent, Action, CompanySwitcherStore.State, Msg, CompanySwitcherStore.Label>() {

        override fun executeAction(action: Action) {
            when (action) {
                is Action.Load -> scope.launch {
                    when (val resultState = authDataSource.fetchCompanies()) {
                        is DomainResult.Success -> {
                            dispatch(Msg.StateChanged(CompanySwitcherStore.State.Ready(resultState.companies)))
                        }
                        is DomainResult.Failure -> {
                            dispatch(Msg.Failed(resultState.error))
                        }
                    }
                }
            }
        }

        override fun executeIntent(
            intent: CompanySwitcherStore.Intent
        ) {
            when(intent) {
                is CompanySwitcherStore.Intent.SelectCompany -> {
                    // A second selection overwrites the first, and no company change is sent yet.
                    dispatch(Msg.StateChanged(CompanySwitcherStore.State.CompanyShouldBeChanged(intent.company)))
                }
                is CompanySwitcherStore.Intent.Dismiss -> {
                    // The store's current state decides the branch: a pending selection leads to a
                    // company change, and any other state simply exits.
                    when(val state = state()) {
                        is CompanySwitcherStore.State.CompanyShouldBeChanged -> scope.launch {
                            changeCompany.execute(state.company.companyId)

                            // This branch emits the navigation signal instead of the Exit label.
                            NavigationEvents.eventBus.signals.onNext(Unit)
                        }
                        else -> publish(CompanySwitcherStore.Label.Exit)
                    }
                }
            }
        }
    }
}
