package navigation

import ru.dalvoza.presentation.base.navigation.NavigationNotificator
import ru.dalvoza.presentation.base.navigation.NavigationRouters

/**
 * Provides the app's one navigation notificator, through which screens switch tabs.
 */
class NavigationModule {
    fun provideNavigationNotificator(): NavigationNotificator = NavigationRouters.router
}
