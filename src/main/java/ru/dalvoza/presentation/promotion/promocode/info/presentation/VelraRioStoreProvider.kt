package ru.dalvoza.presentation.promotion.promocode.info.presentation

import ru.dalvoza.presentation.promotion.promocode.info.domain.VelraRioStoreImpl

internal class VelraRioStoreProvider(private val viewModel: VelraRioViewModelImpl) : () -> VelraRioStoreImpl {
    /**
     * Each call builds a fresh store factory and store from the view model's current
     * personalPromotion.
     */
    override fun invoke(): VelraRioStoreImpl = VelraRioStoreImpl(dependencies = viewModel.storeFactory.create(viewModel.personalPromotion))
}
