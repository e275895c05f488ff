package ru.dalvoza.person.domain

import format.digitsFilter
import kotlinx.coroutines.rx2.await
import ru.dalvoza.person.domain.EditPersonStore.EditPersonState
import ru.dalvoza.person.domain.EditPersonStore.Intent
import ru.dalvoza.person.domain.EditPersonStoreFactory.Action
import ru.dalvoza.person.domain.EditPersonStoreFactory.ExecutorImpl
import ru.dalvoza.person.domain.EditPersonStoreFactory.Message
import app.checkout.Authorized

internal suspend fun ExecutorImpl.executeIntent(
    factory: EditPersonStoreFactory,
    intent: Intent,
    state: EditPersonState
) {
    try {
        when (intent) {
            is Intent.Retry -> {
                // Retry only acts from Error; in any other state it is ignored.
                if (state !is EditPersonState.Error) return

                // Loading is dispatched before Reload is forwarded, so the state leaves Error
                // first.
                dispatch(Message.StateChanged(EditPersonState.Loading(null)))

                forward(Action.Reload)
            }
            is Intent.ChangePosition -> {
                // Field edits apply only to Loaded; an empty value raises the matching error flag
                // at once.
                if (state !is EditPersonState.Loaded) return

                dispatch(Message.StateChanged(
                    state.copy(
                        position = intent.value,
                        positionError = intent.value.isEmpty()
                    )
                ))
            }
            is Intent.ChangeMiddleName -> {
                // Middle name has no error flag, since it is optional.
                if (state !is EditPersonState.Loaded) return

                dispatch(Message.StateChanged(state.copy(middleName = intent.value)))
            }
            is Intent.ChangeFirstName -> {
                if (state !is EditPersonState.Loaded) return

                state.copy(
                    firstName = intent.value,
                    firstNameError = intent.value.isEmpty()
                ).also { dispatch(Message.StateChanged(it)) }
            }
            is Intent.ChangeLastName -> {
                if (state !is EditPersonState.Loaded) return

                dispatch(Message.StateChanged(state.copy(lastName = intent.value, lastNameError = intent.value.isEmpty())))
            }
            is Intent.Submit -> {
                if (state !is EditPersonState.Loaded) return

                // The middle name is optional
                if (state.lastName.isEmpty() || state.firstName.isEmpty() || state.position.isEmpty()) {
                    // All empty required fields are flagged together, and returning keeps
                    // submission from starting.
                    dispatch(Message.StateChanged(state.copy(
                        firstNameError = state.firstName.isEmpty(),
                        lastNameError = state.lastName.isEmpty(),
                        positionError = state.position.isEmpty()
                    )))

                    return
                }
                // Loading carries the current form so it can still be shown while the request
                // runs.
                dispatch(Message.StateChanged(EditPersonState.Loading(state)))

                try {
                    when (factory.mode) {
                        ChangePersonMode.AfterNumberChecked -> {
                            // A null user makes the !! throw, which the catch below turns into
                            // Error.
                            factory.userDataSource
                                .createUser(
                                    lastName = state.lastName,
                                    middleName = state.middleName,
                                    firstName = state.firstName,
                                    null,
                                    null
                                )
                                .await()
                                .also { user -> factory.checkDataSource.setAuthorized(Authorized(user!!)) }
                        }
                        ChangePersonMode.FromProfile -> {
                            // Position is sent as symbols after passing through digitsFilter.
                            factory.userDataSource.registerEmployee(
                                firstName = state.firstName,
                                lastName = state.lastName,
                                middleName = state.middleName,
                                symbols = state.position.digitsFilter
                            )
                        }
                    }

                    // The submitted Loaded state is restored before the OpenReclamation label is
                    // published.
                    dispatch(Message.StateChanged(state))

                    publish(EditPersonStore.EditPersonLabel.OpenReclamation)
                } catch (throwable: Throwable) {
                    // On failure the form is replaced by Error with no previous state, so entered
                    // values are not kept.
                    dispatch(Message.StateChanged(EditPersonState.Error(null, cause = throwable)))
                }
            }
        }
    } catch (throwable: Throwable) {
        // Any other failure while handling an intent also ends in Error.
        dispatch(Message.StateChanged(EditPersonState.Error(null, cause = throwable)))
    }
}
