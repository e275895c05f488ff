package app.home

import ru.dalvoza.home.presentation.HomeViewModelImpl

/**
 * Graph of the home screen; HomeInjector builds it once from the application's components.
 */
abstract class HomeComponent {

    internal abstract fun getHomeComponent(): HomeViewModelImpl.Factory
}
