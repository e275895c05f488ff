/*
 * Builds the company switcher store, which loads the employee's companies on start and switches
 * the active company when one is selected. The bootstrapper sends Load once, and the executor
 * decides what Load means by reading the current state, so intents first dispatch a new state and
 * then forward Load to act on it. Loading starts a fetch that ends in Ready or Error,
 * CompanyShouldBeChanged runs the switch and then publishes Exit, and Ready or Error ignore Load.
 */
package ru.dalvoza.feature.company.switcher.domain

import app.buildvars.BuildConfig
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import app.di.TokenStorage
import kotlinx.coroutines.launch
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.employee.ChangeCompany
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.Intent
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.Label
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStore.State

internal class CompanySwitcherStoreFactory(
    private val storeFactory: StoreFactory,
    private val applicationInfo: BuildConfig,
    private val authDataSource: AuthDataSource,
    private val changeCompany: ChangeCompany,
    private val companyDataSource: TokenStorage,
) {

    fun create(): CompanySwitcherStore =
        object : CompanySwitcherStore, Store<Intent, State, Label> by storeFactory.create(
            initialState = State.Loading,
            bootstrapper = SimpleBootstrapper(Action.Load),
            executorFactory = { ExecutorImpl() },
            reducer = ReducerImpl,
        ) {}

    private sealed interface Msg {

        class StateChanged(
            val newState: State,
        ) : Msg

        class Failed(
            val err: Throwable,
        ) : Msg
    }

    private sealed interface Action {

        object Load : Action
    }

    private object ReducerImpl : Reducer<State, Msg> {

        override fun State.reduce(
            msg: Msg,
        ): State = when (msg) {
            is Msg.Failed -> State.Error(this, msg.err)
            is Msg.StateChanged -> msg.newState
        }
    }

    private inner class ExecutorImpl : CoroutineExecutor<Intent, Action, State, Msg, Label>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)

            // The state, not the action, selects the work, so Load sent again after a state change
            // performs the step that new state needs.
            when (val state = state()) {
                is State.Loading -> scope.launch { loadCompanies() }
                is State.Error -> Unit
                is State.Ready -> Unit
                is State.CompanyShouldBeChanged -> scope.launch {
                    changeCompany(state.company.id)
                    // The company is switched: the sheet closes (its loader would otherwise stay).
                    publish(Label.Exit)
                }
            }
        }

        override fun executeIntent(intent: Intent) {
            super.executeIntent(intent)

            // Read before any dispatch; only the Dismiss branch uses it, to check for Error and
            // unwrap it.
            val state = state()

            when (intent) {
                is Intent.SelectCompany -> {
                    val currentCompanyId = companyDataSource.token ?: applicationInfo.versionName
                    // Picking the company whose id matches the current id changes nothing and
                    // publishes no label.
                    if (currentCompanyId != intent.company.id) {
                        dispatch(Msg.StateChanged(State.CompanyShouldBeChanged(intent.company)))
                        // Re-run the action for the new state
                        forward(Action.Load)
                    }
                }
                is Intent.Dismiss -> {
                    // Dismiss acts only in Error: restoring the saved state and re-sending Load
                    // re-runs what that state does, e.g. a fresh fetch after Error(Loading, e).
                    if (state is State.Error) {
                        dispatch(Msg.StateChanged(state.previousState))
                        forward(Action.Load)
                    }
                }
            }
        }

        private suspend fun loadCompanies() = runCatching {
            // A missing walletId throws inside runCatching, so it ends in Error just like a failed
            // request.
            val walletId = checkNotNull(authDataSource.walletId.value)
            val employee = authDataSource.getEmployee(walletId)
            employee.companies
        }
            .onSuccess { companies ->
                val newState = State.Ready(companies)
                dispatch(Msg.StateChanged(newState))
            }
            .onFailure {
                val error = Msg.Failed(it)
                dispatch(error)
            }
    }
}
