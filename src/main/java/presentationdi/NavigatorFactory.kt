package presentationdi

import android.content.Context
import dagger.internal.Factory
import dagger.internal.Provider
import ru.dalvoza.presentation.base.navigation.Navigator

/**
 * Builds the navigator from the module and the context read at get().
 */
class NavigatorFactory(
    private val module: NavigatorModule,
    private val contextProvider: Provider<Context>
) : Factory<Navigator> {
    override fun get(): Navigator = module.provideNavigator(contextProvider.get())
}
