/*
 * Builds the name suggestions profile store through a factory created from the view model's person
 * name and type.
 */
package ru.dalvoza.presentation

import ru.dalvoza.domain.ProfileStore

internal class NameSuggestionsStoreProvider(
    private val viewModel: NameSuggestionsViewModelImpl,
) : () -> ProfileStore {
    override fun invoke(): ProfileStore {
        val factory = viewModel.storeFactory.create(
            personName = viewModel.personName,
            type = viewModel.type,
        )
        return factory.create()
    }
}
