package navigation

import javax.inject.Provider
import ru.dalvoza.presentation.base.navigation.NavigationNotificator

/**
 * Provides the navigation notificator from its module.
 */
class ActionEvent(private val module: NavigationModule) : Provider<NavigationNotificator> {
    override fun get(): NavigationNotificator = module.provideNavigationNotificator()
}
