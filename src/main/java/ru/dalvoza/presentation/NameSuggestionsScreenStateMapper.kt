/*
 * Turns each profile store state into the name suggestions screen state, and wires the screen's
 * callbacks back to the view model. Text edits go to the store as intents. Saving or picking a
 * suggestion goes to the view model's output as a selected person.
 */
package ru.dalvoza.presentation

import lists.LoyaltyListFactory
import ru.dalvoza.PersonResult
import ru.dalvoza.domain.ProfileStore
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.pridano.design.compose.designsystem.TextInputState
import text.Badge

internal class NameSuggestionsScreenStateMapper(
    private val viewModel: NameSuggestionsViewModelImpl,
) : (ProfileStore.ProfileState) -> NameSuggestionsState {
    override fun invoke(state: ProfileStore.ProfileState): NameSuggestionsState {
        return when (state) {
            is ProfileStore.ProfileState.ProfileInitial -> NameSuggestionsState.Loading

            is ProfileStore.ProfileState.ProfileError -> NameSuggestionsState.Error(error = state.error) {
                // The lambda that comes with the error sends only the no-op intent to the store,
                // and the error value is passed through unchanged.
                viewModel.store.accept(ProfileStore.ProfileIntent.ProfileIntentNoop)
            }

            is ProfileStore.ProfileState.ProfileReady -> {
                val personResult = state.person
                // Every lambda below captures this ready state. A name change reaches the store as
                // a copy of this person with the new name. Saving sends the person as it was when
                // this state was mapped, so it reflects later edits only once a new state has been
                // mapped.
                NameSuggestionsState.ContentState(
                    title = when (personResult.type) {
                        // The title depends only on the person type. Adding a type needs a branch
                        // here and in the suggestion mapping below, because both whens are used as
                        // exhaustive expressions.
                        PersonNameType.NAME -> Badge.Distance(text = 2131953462)
                        PersonNameType.SURNAME -> Badge.Distance(text = 2131953460)
                        PersonNameType.PATRONYMIC -> Badge.Distance(text = 2131953461)
                    },
                    nameEditField = TextInputState(
                        initialText = personResult.name,
                        onValueChange = { newValue ->
                            val newPerson = personResult.copy(name = newValue)
                            viewModel.store.accept(
                                ProfileStore.ProfileIntent.ChangeName(newPerson),
                            )
                        },
                    ),
                    nameSuggestions = LoyaltyListFactory.copyOf(
                        state.nameSuggestions.map {
                            // Each suggestion keeps its gender but is cut down to the one field
                            // for the edited type, so every item has the same type as the edited
                            // person. For example, a SURNAME person gets each suggestion's
                            // fullName.
                            val name = when (personResult.type) {
                                PersonNameType.NAME -> it.firstName
                                PersonNameType.SURNAME -> it.fullName
                                PersonNameType.PATRONYMIC -> it.middleName
                            }
                            PersonResult(
                                name = name,
                                type = personResult.type,
                                gender = it.gender,
                            )
                        },
                    ),
                    onSave = {
                        // Without a chosen gender, take the one of the suggestion matching the entered name.
                        val selectedGender =
                            personResult.gender ?: state.nameSuggestions.firstOrNull {
                                // The match is an exact string comparison on fullName. With no
                                // match or an empty list, the person is sent with a null gender.
                                it.fullName == personResult.name
                            }?.gender
                        viewModel.output.accept(
                            NameSuggestionsAction.NameSuggestionsOutput.PersonSelected(
                                personResult.copy(gender = selectedGender),
                            ),
                        )
                    },
                    onItemSelected = { person ->
                        viewModel.output.accept(
                            NameSuggestionsAction.NameSuggestionsOutput.PersonSelected(person),
                        )
                    },
                )
            }
        }
    }
}
