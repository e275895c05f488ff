package ru.dalvoza.customer.presentation

import ru.dalvoza.presentation.base.navigation.NavigationEvents

/**
 * Navigation the profile feature starts: showing the profile tab.
 */
class ProfileNavigation {

    fun openProfile() {
        NavigationEvents.openTab(CustomerNavigator.PROFILE_TAB)
    }
}
