/*
 * Handles each edit-person intent against the current state and dispatches the next state as a
 * message. Field edits and Save do nothing unless the state is Loaded, and Retry acts only in
 * Error. Save first checks the required fields, then shows a Loading state that keeps the
 * submitted form. It calls the data source that matches the factory mode, restores the form and
 * publishes a label. Failures other than cancellation become an Error state with no previous
 * state.
 */
package ru.dalvoza.person.domain

import format.digitsOnly
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import ru.dalvoza.person.domain.EditPersonStore.EditPersonState
import ru.dalvoza.person.domain.EditPersonStore.Intent2 as Intent
import ru.dalvoza.person.domain.EditPersonStoreFactory.Action
import ru.dalvoza.person.domain.EditPersonStoreFactory.ExecutorImpl
import ru.dalvoza.person.domain.EditPersonStoreFactory.Message
import app.checkout.Authorized
import ru.dalvoza.person.presentation.PersonType

internal suspend fun ExecutorImpl.executeIntent(
    factory: EditPersonStoreFactory,
    intent: Intent,
    state: EditPersonState
) {
    try {
        when (intent) {
            is Intent.Retry -> {
                // Retry from any other state does nothing, so a repeated tap while loading starts
                // no second reload.
                if (state !is EditPersonState.Error) return

                dispatch(Message.StateChanged(EditPersonState.Loading(null)))

                // Loading is dispatched before Reload is forwarded, so the screen leaves the Error
                // state at once.
                forward(Action.Reload)
            }
            is Intent.ChangePhone -> {
                if (state !is EditPersonState.Loaded) return

                // An empty phone sets phoneError. For example, clearing the field to "" gives
                // phoneError = true, and typing "1" clears it again.
                dispatch(Message.StateChanged(
                    state.copy(
                        phone = intent.value,
                        phoneError = intent.value.isEmpty()
                    )
                ))
            }
            is Intent.ChangePatronymic -> {
                if (state !is EditPersonState.Loaded) return

                // The patronymic has no error flag, so any value is accepted, including an empty
                // one.
                dispatch(Message.StateChanged(state.copy(patronymic = intent.value)))
            }
            is Intent.ChangeName -> {
                if (state !is EditPersonState.Loaded) return

                state.copy(
                    name = intent.value,
                    nameError = intent.value.isEmpty()
                ).also { dispatch(Message.StateChanged(it)) }
            }
            is Intent.ChangeSurname -> {
                if (state !is EditPersonState.Loaded) return

                dispatch(Message.StateChanged(state.copy(surname = intent.value, surnameError = intent.value.isEmpty())))
            }
            is Intent.Save -> {
                if (state !is EditPersonState.Loaded) return

                // The middle name is optional
                if (state.surname.isEmpty() || state.name.isEmpty() || state.phone.isEmpty()) {
                    // All three flags are recomputed, so a field that was fixed loses its flag on
                    // the next save. For example, surname "", name "A" and phone "1" set only
                    // surnameError.
                    dispatch(Message.StateChanged(state.copy(
                        nameError = state.name.isEmpty(),
                        surnameError = state.surname.isEmpty(),
                        phoneError = state.phone.isEmpty()
                    )))

                    return
                }
                // Loading carries the submitted Loaded state, so the form can still be shown while
                // saving.
                dispatch(Message.StateChanged(EditPersonState.Loading(state)))

                try {
                    when (factory.mode) {
                        PersonType.ONE -> {
                            factory.userDataSource
                                .createUser(
                                    lastName = state.surname,
                                    firstName = state.name,
                                    middleName = state.patronymic,
                                    null,
                                    null
                                )
                                .await()
                                .also { user -> factory.checkDataSource.setAuthorized(Authorized(user!!)) }
                        }
                        // Only this branch sends the phone. The ONE branch passes null for the
                        // last two createUser arguments.
                        PersonType.USER -> {
                            // The phone is sent as symbols, digits only.
                            factory.userDataSource.registerEmployee(
                                firstName = state.name,
                                lastName = state.surname,
                                middleName = state.patronymic,
                                symbols = state.phone.digitsOnly()
                            )
                        }
                    }

                    // The submitted Loaded state is restored before the NoSuggestions label is
                    // published.
                    dispatch(Message.StateChanged(state))

                    publish(EditPersonStore.EditPersonLabel.NoSuggestions)
                } catch (cancellation: CancellationException) {
                    throw cancellation
                } catch (throwable: Throwable) {
                    // A failed save keeps nothing of the form: Error gets null as its previous
                    // state, so the entered values are lost.
                    dispatch(Message.StateChanged(EditPersonState.Error(null, error = throwable)))
                }
            }
        }
    } catch (cancellation: CancellationException) {
        // This outer handler catches failures outside the save call and applies the same
        // cancellation rule.
        throw cancellation
    } catch (throwable: Throwable) {
        dispatch(Message.StateChanged(EditPersonState.Error(null, error = throwable)))
    }
}
