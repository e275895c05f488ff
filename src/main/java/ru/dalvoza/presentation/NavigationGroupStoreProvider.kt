/*
 * Creates the navigation group store by building a factory for the view model's group id and
 * asking it for the store.
 */
package ru.dalvoza.presentation

import ru.dalvoza.domain.NavigationGroup

internal class NavigationGroupStoreProvider(
    private val viewModel: NavigationGroupViewModelImpl,
) : () -> NavigationGroup {
    override fun invoke(): NavigationGroup {
        return viewModel.storeFactory.create(
            groupId = viewModel.groupId,
        ).create()
    }
}
