/*
 * Builds an MVIKotlin store behind a form for entering an important date of a type given in args.
 * The bootstrapper fires Init, which replaces Loading with an empty Ready state; intents then edit
 * Ready fields and clear their errors. A create click checks the name, then the date, before
 * saving through the repository. A failed save enters Error holding the prior Ready state, which
 * RetryClick restores; a successful save publishes CloseScreen.
 */
package ru.dalvoza.syrinix.create.domain

import app.functional.Either
import syrinix.ImportantDateDraft
import syrinix.ImportantDateRepository
import kotlinx.coroutines.launch
import app.syrinix.IdentityMessageMapper
import app.syrinix.StateAwareStore
import mvi.updateState
import org.threeten.bp.LocalDate
import ru.dalvoza.syrinix.R
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore.Intent
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore.Label
import ru.dalvoza.syrinix.create.domain.CreateImportantDateTypeStore.State
import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeView
import ru.dalvoza.syrinix.create.ui.ImportantDateTypeArgs
import com.arkivanov.mvikotlin.core.store.StoreFactory

internal class CreateImportantDateTypeStoreFactory internal constructor(
    private val storeFactory: StoreFactory,
    private val resourceManager: CreateImportantDateTypeView,
    private val dataSource: ImportantDateRepository,
    private val args: ImportantDateTypeArgs,
) {
    interface Factory {
        fun create(args: ImportantDateTypeArgs): CreateImportantDateTypeStoreFactory
    }

    /**
     * Each call builds a new store; the anonymous object delegates every Store member to the store
     * made by storeFactory.create.
     */
    fun create(): CreateImportantDateTypeStore =
        object :
            CreateImportantDateTypeStore,
            com.arkivanov.mvikotlin.core.store.Store<Intent, State, Label> by storeFactory.create(
                name = "CreateImportantDateTypeStore",
                initialState = State.Loading,
                bootstrapper = com.arkivanov.mvikotlin.core.store.SimpleBootstrapper(Action.Init),
                executorFactory = { ExecutorImpl() },
                reducer = IdentityMessageMapper as com.arkivanov.mvikotlin.core.store.Reducer<State, State>,
            ) {}

    private sealed interface Action {
        object Init : Action
        object Reset : Action
    }

    private inner class ExecutorImpl :
        StateAwareStore<Intent, Action, State, Label>() {

        override fun executeAction(action: Action) {
            super.executeAction(action)
            when (action) {
                // The form starts blank: null date, empty name, no errors and the dialog closed;
                // only dateType comes from args.
                Action.Init -> updateState(
                    State.Ready(
                        dateType = args.importantDateType,
                        date = null,
                        isDateDialog = false,
                        eventName = "",
                        errorEvent = "",
                        errorDate = "",
                    )
                )
                // Reset changes nothing here; any effect comes from super.executeAction above.
                Action.Reset -> {
                }
            }
        }

        override fun executeIntent(intent: Intent) {
            // The state is read once before launching, so the coroutine acts on this snapshot;
            // while a save runs the state is Loading, and every branch below ignores non-Ready
            // states.
            val state = state()
            scope.launch {
                when (intent) {
                    is Intent.CreateClick -> {
                        when (state) {
                            is State.Ready -> {
                                val eventName = state.eventName
                                val date = state.date

                                // The name is checked first, so with an empty name and a null date
                                // only errorEvent is set; errorDate appears on a later click once
                                // a name is entered.
                                when {
                                    eventName.isEmpty() -> {
                                        updateState(state.copy(errorEvent = resourceManager.getString(R.string.important_dates_empty_name)))
                                    }
                                    date == null -> {
                                        updateState(state.copy(errorDate = resourceManager.getString(R.string.important_dates_empty_date)))
                                    }
                                    else -> {
                                        // The Ready state is passed along so a failed save can
                                        // keep it inside Error for retry.
                                        createImportantDate(state = state, dateTypeId = state.dateType.id, eventName = eventName, date = date)
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                    is Intent.DateChange -> {
                        when (state) {
                            is State.Ready -> {
                                // Picking a date also closes the dialog and clears any date error.
                                updateState(state.copy(date = intent.date, isDateDialog = false, errorDate = ""))
                            }
                            else -> Unit
                        }
                    }
                    is Intent.DateDialogChange -> {
                        when (state) {
                            is State.Ready -> {
                                updateState(state.copy(isDateDialog = intent.isDateDialog))
                            }
                            else -> Unit
                        }
                    }
                    is Intent.ImportantDateNameChange -> {
                        when (state) {
                            is State.Ready -> {
                                // Any edit clears the name error, even one that leaves the name
                                // empty; the next create click sets it again.
                                updateState(state.copy(eventName = intent.importantDateName, errorEvent = ""))
                            }
                            else -> Unit
                        }
                    }
                    Intent.RetryClick -> {
                        when (state) {
                            is State.Error -> {
                                // Restores the Ready state as it was before the save, with the
                                // entered name and date, then runs Reset.
                                updateState(state.previousState)
                                forward(Action.Reset)
                            }
                            else -> Unit
                        }
                    }
                }
            }
        }

        private suspend fun createImportantDate(state: State, dateTypeId: String, eventName: String, date: LocalDate) {
            // Loading is set before the call, so intents that arrive during the save fail their
            // Ready checks and are dropped.
            updateState(State.Loading)

            val result = dataSource.createImportantDate(ImportantDateDraft(date, dateTypeId, eventName))

            // Left stores its value in Error next to the Ready state to return to; Right leaves
            // the state Loading and only publishes CloseScreen.
            if (result is Either.Left) {
                updateState(State.Error(state, result.value))
            }

            if (result is Either.Right) {
                publish(Label.CloseScreen)
            }
        }
    }
}
