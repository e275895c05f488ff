/*
 * Declares one accessor that supplies the factory for the shop detail view model.
 */
package app.detail.presentation

import ru.dalvoza.detail.presentation.ShopDetailViewModelImpl

interface DetailComponentProvider {

    fun getDetailComponent(): ShopDetailViewModelImpl.Factory
}
