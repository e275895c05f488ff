package ru.dalvoza.person.presentation

import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.person.domain.EditPersonStore
import ru.pridano.design.compose.designsystem.TextInputState

/**
 * Turns each store state into a screen state with toolbar state. Every callback sends user actions
 * back to the component's store or channel.
 */
class ScreenStateMapper(
    private val component: EditPersonViewModelImpl
) : (EditPersonStore.EditPersonState) -> StateWithToolbarState<ScreenState> {

    override fun invoke(state: EditPersonStore.EditPersonState): StateWithToolbarState<ScreenState> {
        // Covers all three store states; a new state type must get its own branch here.
        val screenState = when (state) {
            is EditPersonStore.EditPersonState.Loading -> {
                // Loading has no screen of its own and shows as Idle.
                ScreenState.Idle
            }

            is EditPersonStore.EditPersonState.Error -> {
                // The error action resends Retry to the store rather than rebuilding the state
                // here.
                ScreenState.Error(
                    description = state.error,
                    onAction = {
                        component.store.accept(EditPersonStore.Intent2.Retry)
                    }
                )
            }

            is EditPersonStore.EditPersonState.Loaded -> {
                // The lambdas capture this state, so suggestion requests carry field values from
                // this mapping. The phone mask applies only to a non-empty phone, so an empty
                // field stays empty.
                ScreenState.Ready(
                    name = TextInputState(
                        state.name,
                        onChange = { component.onChangeName(it) }
                    ),
                    surname = TextInputState(
                        state.surname,
                        onChange = { component.onChangeSurname(it) },
                    ),
                    patronymic = TextInputState(
                        state.patronymic,
                        onChange = { component.onChangePatronymic(it) },
                    ),
                    phone = TextInputState(
                        value = if (state.phone.isNotEmpty()) component.resourceManager.phoneFormatter.applyMask(
                            state.phone
                        ) else state.phone,
                        onChange = { component.onChangePhone(it) }
                    ),
                    phoneErrorRes = state.phoneError,
                    nameErrorRes = state.nameError,
                    surnameErrorRes = state.surnameError,
                    suggestionsEnabled = component.personType != PersonType.USER,
                    surnameSuggestions = {
                        component.channel.trySend(
                            EditPersonComponent.Intent2.Suggestions(
                                state.surname,
                                PersonNameType.SURNAME
                            )
                        )
                    },
                    nameSuggestions = {
                        component.channel.trySend(
                            EditPersonComponent.Intent2.Suggestions(
                                state.name,
                                PersonNameType.NAME
                            )
                        )
                    },
                    patronymicSuggestions = {
                        component.channel.trySend(
                            EditPersonComponent.Intent2.Suggestions(
                                state.patronymic,
                                PersonNameType.PATRONYMIC
                            )
                        )
                    },
                    phoneSuggestions = {
                        if (component.personType != PersonType.USER) {
                            // This repeats the suggestionsEnabled check, so USER types never send
                            // phone suggestion intents.
                            component.channel.trySend(
                                EditPersonComponent.Intent2.PhoneSuggestions(
                                    state.phone
                                )
                            )
                        }
                    },
                    onSaveClick = {
                        component.store.accept(EditPersonStore.Intent2.Save)
                    },
                )
            }
        }
        // Back sends NoSuggestions through the channel and nothing to the store.
        return StateWithToolbarState(
            state = screenState,
            onBackAction = {
                component.channel.trySend(EditPersonComponent.Intent2.NoSuggestions)
            }
        )
    }
}
