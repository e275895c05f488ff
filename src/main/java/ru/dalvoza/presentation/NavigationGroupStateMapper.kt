/*
 * Maps a navigation group state to the screen model. Each entry becomes either an empty
 * placeholder or a clickable item, and clicking an item sends an open intent for that entry to the
 * view model's store. The group's title and the mapped items, kept in their original order, form
 * the result.
 */
package ru.dalvoza.presentation

import lists.LoyaltyListFactory
import ru.dalvoza.domain.NavigationGroup
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry
import ru.dalvoza.navgroup.NavItem

internal class NavigationGroupStateMapper(
    private val viewModel: NavigationGroupViewModelImpl,
) : (NavigationGroup.State) -> OrderUseCase {
    override fun invoke(state: NavigationGroup.State): OrderUseCase {
        return state.group.run {
            val items = this.items.map {
                // Only a screen action whose screen is None yields a placeholder. Any other action
                // type, or any other screen, gives a present item.
                val shouldShowPlaceholder = it.action.let { action ->
                    if (action is ProfileNavigationEntry.NavigationAction.ScreenAction) {
                        action.screen == ProfileNavigationEntry.Screen.None
                    } else {
                        false
                    }
                }
                if (shouldShowPlaceholder) {
                    NavItem.Empty
                } else {
                    // Items are never marked selected here. An image, when present, is resolved
                    // lazily: the reference is asked for a URL at whatever width the provider is
                    // called with.
                    NavItem.Present(
                        title = it.title,
                        selected = false,
                        image = it.image?.let { ref ->
                            NavigationGroupViewModelImpl.ImageProvider { size -> ref.urlForWidth(size) }
                        },
                        onClick = {
                            viewModel.store.accept(
                                NavigationGroup.Intent.OpenItem(
                                    it,
                                ),
                            )
                        },
                    )
                }
            }
            OrderUseCase(
                title = title,
                items = LoyaltyListFactory.create(items.asIterable()),
            )
        }
    }
}
