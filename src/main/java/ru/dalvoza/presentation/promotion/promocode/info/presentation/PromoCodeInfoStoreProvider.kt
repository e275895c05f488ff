/*
 * Builds the sheet's store on demand: each call asks the view model's store factory for
 * dependencies bound to its personal promotion.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation

import ru.dalvoza.presentation.promotion.promocode.info.domain.PromoCodeInfoStoreImpl

internal class PromoCodeInfoStoreProvider(private val viewModel: PromoCodeInfoViewModelImpl) : () -> PromoCodeInfoStoreImpl {
    override fun invoke(): PromoCodeInfoStoreImpl = PromoCodeInfoStoreImpl(dependencies = viewModel.storeFactory.create(viewModel.personalPromotion))
}
