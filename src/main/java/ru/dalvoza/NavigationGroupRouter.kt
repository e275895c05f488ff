/*
 * Routes profile navigation groups: ProfileCoordinator serves as the coordinator view, and each
 * item list opens a NavigationGroupFragment.
 */
package ru.dalvoza

import ru.dalvoza.customer.presentation.ProfileCoordinator
import ru.dalvoza.domain.profile.employee.NavGroupItemList
import ru.dalvoza.ui.NavigationGroupFragment

class NavigationGroupRouter(coordinator: ProfileCoordinator) : NavigationGroupsRouter {
    /**
     * Exposes the ProfileCoordinator as a CustomerCoordinatorView.
     */
    override val coordinator: CustomerCoordinatorView = coordinator
    override fun createNavigationGroup(navGroupItemViewList: NavGroupItemList) = NavigationGroupFragment.newInstance(navGroupItemViewList)
}
