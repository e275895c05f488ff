package ru.dalvoza.presentation.promotion.dialog.domain

import javax.inject.Provider

/**
 * Each create() asks the provider again, so every popup gets its own store factory.
 */
class PromotionPopupStoreFactoryImpl(
    private val storeFactoryProvider: Provider<out PromotionPopupStoreFactory>,
) : PromotionPopupStoreFactory.Factory {

    override fun create(): PromotionPopupStoreFactory = storeFactoryProvider.get()
}
