/*
 * Takes a loaded navigation group, drops its SoftPos entry when SoftPos is unsupported or the
 * employee has neither the COURIER nor the SELLER role, and turns each remaining entry into a
 * NavItem for the presenter's view. Divider screens become NavItem.Empty. Every other entry
 * becomes a NavItem.Present whose click runs OpenLinkAction.
 */
package ru.dalvoza.presentation.profile.employee

import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.NavigationGroup
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry as NavigationItem
import ru.dalvoza.navgroup.NavItem
import source.Source

/**
 * [Consumer], фильтрующий и преобразующий группы навигации, запрашиваемые в репозитории
 * Пункт SoftPos исключается, если SoftPos не поддерживается
 * или у сотрудника нет роли курьера или продавца
 */
internal class BuildNavigationGroups(
    private val presenter: ProfilePresenter,
    private val employee: Employee,
) : (NavigationGroup) -> Unit {
 
    override fun invoke(navigation: NavigationGroup) {
        val navigationItems: List<NavigationItem> = navigation.items
            .filterNot {
                // Only a ScreenAction that points at SoftPos can be removed; entries with any
                // other action, or whose cast gives null, are kept by returning false.
                val action = it.action as? NavigationItem.NavigationAction.ScreenAction
                if (action != null && action.screen == NavigationItem.Screen.SoftPos) {
                    val roles = employee.roles
                    val isSupported = presenter.softPosSupportUseCase.repository.isSoftPosSupported()
                    val hasRole = roles.contains(Employee.Role.COURIER) || roles.contains(Employee.Role.SELLER)
                    !isSupported || !hasRole
                } else {
                    false
                }
            }
        val itemViewModels: List<NavItem> = navigationItems
            .map {
                if ((it.action as? NavigationItem.NavigationAction.ScreenAction)?.screen == NavigationItem.Screen.Divider) {
                    NavItem.Empty
                } else {
                    // Online entries open with Source.Online and all others with Source.Offline.
                    val onClick = OpenLinkAction(presenter, it, if (it.isOnline) Source.Online else Source.Offline)
                    NavItem.Present(
                        it.title,
                        false,
                        it.image?.let(::PhotoPathProvider),
                        onClick
                    )
                }
            }

        presenter.view.showNavigationGroups(itemViewModels)
    }
}
