/*
 * Interface through which a caller obtains the home view model factory.
 */
package app.home

import ru.dalvoza.home.presentation.HomeViewModelImpl

internal interface HomeDependencies {
    fun getHomeComponent(): HomeViewModelImpl.Factory
}
