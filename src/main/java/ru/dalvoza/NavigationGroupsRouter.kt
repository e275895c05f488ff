package ru.dalvoza

import androidx.fragment.app.Fragment
import ru.dalvoza.domain.profile.employee.NavGroupItemList

/**
 * Opens a nested navigation group of the profile menu as its own screen, and hands out the
 * coordinator of the profile's screens.
 */
interface NavigationGroupsRouter {
    val coordinator: CustomerCoordinatorView

    fun createNavigationGroup(navGroupItemViewList: NavGroupItemList): Fragment
}
