/*
 * Builds an MVIKotlin store that holds one person's name and a list of suggested persons for it.
 * The bootstrapper's InitAction turns the initial state into a ready state built from the
 * constructor arguments. ChangeName intents then update the person at once and, after a 300 ms
 * pause with no newer change, ask the data source for matches. A failed search empties the
 * suggestions and wraps the state in ProfileError, which a ProfileIntentNoop unwraps again. Every
 * state change goes through a Msg and the Reducer.
 */
package ru.dalvoza.domain

import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.dalvoza.PersonResult
import ru.dalvoza.domain.ProfileStore.ProfileIntent
import ru.dalvoza.domain.ProfileStore.ProfileLabel
import ru.dalvoza.domain.ProfileStore.ProfileState
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import kotlinx.collections.immutable.toPersistentList

/**
 * type must be exactly the name of a PersonNameType constant, because the init step passes it to
 * valueOf, which throws for any other string.
 */
internal class NameSuggestionsStoreFactory(
    private val profileDataSource: UserDataSource,
    private val storeFactory: com.arkivanov.mvikotlin.core.store.StoreFactory,
    private val personName: String,
    private val type: String,
) {
    /**
     * Each call builds a new store with its own executor. MVIKotlin runs the bootstrapper, and so
     * the InitAction, when the store is initialized.
     */
    fun create(): NameSuggestionsStore {
        return object : NameSuggestionsStore,
            com.arkivanov.mvikotlin.core.store.Store<ProfileIntent, ProfileState, ProfileLabel> by storeFactory.create(
                name = "NameSuggestionsStore",
                initialState = ProfileState.ProfileInitial,
                bootstrapper = com.arkivanov.mvikotlin.core.store.SimpleBootstrapper(Action.InitAction),
                executorFactory = { ExecutorImpl() },
                reducer = Reducer
            ) {}
    }

    interface Factory {
        fun create(personName: String, type: String): NameSuggestionsStoreFactory
    }

    private sealed interface Action {
        data object InitAction : Action
    }

    private object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<ProfileState, Msg> {
        override fun ProfileState.reduce(
            msg: Msg
        ): ProfileState =
            when (msg) {
                is Msg.Unchanged -> ProfileState.ProfileError(this)
                is Msg.NewState -> msg.newState
            }
    }

    private sealed interface Msg {
        class NewState(val newState: ProfileState) : Msg
        class Unchanged : Msg
    }

    private inner class ExecutorImpl : CoroutineExecutor<ProfileIntent, Action, ProfileState, Msg, ProfileLabel>() {
        /**
         * Holds the pending debounced search, so that a newer ChangeName can cancel it.
         */
        private var intentJob: Job? = null

        override fun executeAction(
            action: Action,
        ) {
            super.executeAction(action)
            // The state is read before launching, so the branch is chosen by the state at the
            // moment the action arrives.
            val state = state()
            scope.launch {
                when {
                    state is ProfileState.ProfileError -> {
                    }

                    state is ProfileState.ProfileInitial -> {
                        dispatch(
                            Msg.NewState(
                                ProfileState.ProfileReady(
                                    person = PersonResult(
                                        name = personName,
                                        type = PersonNameType.valueOf(type),
                                        gender = null
                                    ),
                                    nameSuggestions = persistentListOf()
                                )
                            )
                        )
                        // Forwarding reaches executeAction again, but by then the state is
                        // ProfileReady, so that second pass does nothing.
                        forward(Action.InitAction)
                    }

                    state is ProfileState.ProfileReady -> {
                    }
                }
            }
        }

        override fun executeIntent(
            intent: ProfileIntent,
        ) {
            super.executeIntent(intent)
            val state = state()
            // A no-op intent acts as a retry. From ProfileError it restores the wrapped state and
            // re-runs InitAction, which only rebuilds the person if the wrapped state is
            // ProfileInitial. In any other state the intent is ignored.
            if (intent == ProfileIntent.ProfileIntentNoop) {
                if (state is ProfileState.ProfileError) {
                    dispatch(
                        Msg.NewState(
                            state.previousState,
                        )
                    )
                    forward(
                        Action.InitAction
                    )
                }
            } else if (intent is ProfileIntent.ChangeName && state is ProfileState.ProfileReady) {
                // ChangeName is ignored unless the store is ready. The new person is applied
                // immediately, before any search runs.
                val newPerson = intent.person
                dispatch(
                    Msg.NewState(
                        state.copy(
                            person = newPerson
                        )
                    )
                )
                // Cancelling the previous job means that typing "A", "An", "Ann" less than 300 ms
                // apart starts only one search, for "Ann".
                intentJob?.cancel()
                intentJob = scope.launch {
                    // Wait for input to settle before searching
                    delay(300)
                    // The search works from the ready state seen when this intent arrived, with
                    // the new person applied.
                    getNameSuggestions(state.copy(person = newPerson))
                }

            }
        }

        private suspend fun getNameSuggestions(state: ProfileState.ProfileReady) {
            val person = state.person
            val nameSuggestions =
                profileDataSource.searchPersons(person.name, person.type)
            when (nameSuggestions) {
                is Result2.Failure -> {
                    dispatch(
                        Msg.NewState(
                            state.copy(
                                nameSuggestions = persistentListOf()
                            )
                        )
                    )
                    // This is dispatched after the emptied list, so the resulting ProfileError
                    // wraps a ready state with no suggestions. A later ProfileIntentNoop restores
                    // exactly that state.
                    dispatch(Msg.Unchanged())
                }
                is Result2.Success -> {
                    // Only the person of each search result is kept, in the order the data source
                    // returned them.
                    val suggestionPersons = nameSuggestions.value.map {
                        it.person
                    }
                    dispatch(
                        Msg.NewState(
                            state.copy(
                                nameSuggestions = suggestionPersons.toPersistentList()
                            )
                        )
                    )
                }
            }

        }
    }
}
