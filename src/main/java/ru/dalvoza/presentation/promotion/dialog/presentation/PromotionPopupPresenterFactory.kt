/*
 * Assembles a popup view model from a factory of store factories, schedulers and a new label
 * mapper, passing through the slug and the caller's instance keeper.
 */
package ru.dalvoza.presentation.promotion.dialog.presentation

import instancekeeper.InstanceKeeper
import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactory
import ru.dalvoza.product.PromotionLabelFactory

/**
 * Builds the popup view model for one promotion slug, reading its providers on each call.
 */
class PromotionPopupPresenterFactory(
    private val storeFactory: Provider<out PromotionPopupStoreFactory.Factory>,
    private val schedulers: Provider<RxSchedulers>,
) : PromotionPopupViewModelImpl.Factory {

    /**
     * Each call reads both providers and builds a new view model and label factory; the slug is
     * passed on unchecked.
     */
    override fun create(instanceKeeper: InstanceKeeper, promotionSlug: String): PromotionPopupViewModelImpl =
        PromotionPopupViewModelImpl(
            storeFactory = storeFactory.get(),
            schedulers = schedulers.get(),
            mapPersonalPromotionToPromotionLabelViewModel = PromotionLabelFactory(),
            promotionSlug = promotionSlug,
            instanceKeeper = instanceKeeper,
        )
}
