package menu

import app.navigation2.NavigationDispatcher
import ru.dalvoza.navgroup.NavEntryNavigator

/**
 * The menu feature, registered with the feature registry at start: it opens what the profile menu's entries point to.
 */
object MenuFeature : NavEntryNavigator by NavigationDispatcher()
