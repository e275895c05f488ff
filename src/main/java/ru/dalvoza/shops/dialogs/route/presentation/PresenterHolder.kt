package ru.dalvoza.shops.dialogs.route.presentation

import com.arkivanov.decompose.ComponentContext
import ru.dalvoza.domain.shop.Shop

/**
 * Creates the dialog's view model for a component context and shop from the module's
 * dependencies.
 */
internal class PresenterHolder(
    private val module: PresenterModule,
) : HowToGetViewModelImpl.Factory {
    override fun create(componentContext: ComponentContext, shop: Shop): HowToGetViewModelImpl =
        HowToGetViewModelImpl(module.storeFactory.get(), module.platformModule.get(), componentContext, shop)
}
