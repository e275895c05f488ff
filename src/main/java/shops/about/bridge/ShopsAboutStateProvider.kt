/*
 * Declares one accessor that returns the about-shop view model factory.
 */
package shops.about.bridge

import ru.dalvoza.presentation.shops.about_new.presentation.NewAboutShopViewModelImpl

interface ShopsAboutStateProvider {
    fun getState(): NewAboutShopViewModelImpl.ViewModelFactory
}
