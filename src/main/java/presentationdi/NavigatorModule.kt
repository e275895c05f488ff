package presentationdi

import android.content.Context
import ru.dalvoza.presentation.base.navigation.Navigator

/**
 * Provides the screen navigator of the customer graph.
 */
class NavigatorModule {
    fun provideNavigator(context: Context): Navigator = Navigator(context)
}
