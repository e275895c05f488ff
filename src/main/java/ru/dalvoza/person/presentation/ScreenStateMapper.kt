/*
 * Maps each EditPersonStore state to a ScreenState wrapped with a toolbar back handler. Loading
 * becomes Idle. Error carries a retry callback that sends Retry to the store. Loaded builds text
 * field states whose edits go through the component's change methods. Field clicks push suggestion
 * intents to the component's channel, while save and retry go to the store. Each callback captures
 * the state instance it was built from, so a suggestion intent carries that state's values, not
 * those of any later state.
 */
package ru.dalvoza.person.presentation

import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.person.domain.EditPersonStore
import ru.pridano.design.compose.designsystem.TextInputState

class ScreenStateMapper(
    private val component: EditPersonComponentImpl
) : (EditPersonStore.EditPersonState) -> StateWithToolbarState<ScreenState> {

    override fun invoke(state: EditPersonStore.EditPersonState): StateWithToolbarState<ScreenState> {
        // This when is used as an expression with no else branch, so it must cover every state
        // subtype, and a new EditPersonState subtype needs its own branch here.
        val screenState = when (state) {
            is EditPersonStore.EditPersonState.Loading -> {
                ScreenState.Idle
            }

            is EditPersonStore.EditPersonState.Error -> {
                ScreenState.Error(
                    error = state.error,
                    onRetryClick = {
                        component.store.accept(EditPersonStore.Intent2.Retry)
                    }
                )
            }

            is EditPersonStore.EditPersonState.Loaded -> {
                // The phone text is masked only when it is not empty, so an empty phone stays
                // empty instead of going through applyMask. The phone field is enabled only when
                // personType is not USER, and the three error fields are copied straight from the
                // state.
                ScreenState.Ready(
                    nameTextFieldState = TextInputState(
                        state.name,
                        onValueChange = { component.changeName(it) }
                    ),
                    surnameTextFieldState = TextInputState(
                        state.surname,
                        onValueChange = { component.changeSurname(it) },
                    ),
                    patronymicTextFieldState = TextInputState(
                        state.patronymic,
                        onValueChange = { component.changePatronymic(it) },
                    ),
                    phoneTextFieldState = TextInputState(
                        initialText = if (state.phone.isNotEmpty()) component.resourceManager.phoneFormatter.applyMask(
                            state.phone
                        ) else state.phone,
                        onValueChange = { component.changePhone(it) }
                    ),
                    phoneError = state.phoneError,
                    nameError = state.nameError,
                    surnameError = state.surnameError,
                    phoneIsEnabled = component.personType != PersonType.USER,
                    onSurnameClick = {
                        component.channel.trySend(
                            EditPersonComponent.Intent2.Suggestions(
                                state.surname,
                                PersonNameType.SURNAME
                            )
                        )
                    },
                    onNameClick = {
                        component.channel.trySend(
                            EditPersonComponent.Intent2.Suggestions(
                                state.name,
                                PersonNameType.NAME
                            )
                        )
                    },
                    onPatronymicClick = {
                        component.channel.trySend(
                            EditPersonComponent.Intent2.Suggestions(
                                state.patronymic,
                                PersonNameType.PATRONYMIC
                            )
                        )
                    },
                    onPhoneClick = {
                        if (component.personType != PersonType.USER) {
                            // This repeats the USER check from phoneIsEnabled, so a phone click
                            // for a USER sends no intent no matter how the field treats clicks
                            // while disabled.
                            component.channel.trySend(
                                EditPersonComponent.Intent2.PhoneSuggestions(
                                    state.phone
                                )
                            )
                        }
                    },
                    saveClick = {
                        component.store.accept(EditPersonStore.Intent2.Save)
                    },
                )
            }
        }
        // A back press does not touch the store. It only sends NoSuggestions through the
        // component's channel, the same intent SuggestionLabelFlow emits for a NoSuggestions
        // label.
        return StateWithToolbarState(
            state = screenState,
            onBackPressed = {
                component.channel.trySend(EditPersonComponent.Intent2.NoSuggestions)
            }
        )
    }
}
