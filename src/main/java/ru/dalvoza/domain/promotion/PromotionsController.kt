package ru.dalvoza.domain.promotion

import androidx.lifecycle.Lifecycle
import ru.dalvoza.core.rx.RxDispatcher

/**
 * Holds what the main screen needs to keep its promotion banners current over the app's lifecycle.
 */
class PromotionsController(
    val rxDispatcher: RxDispatcher,
    val promotionDataSource: PromotionDataSource,
    val getPromotionBanners: GetPromotionBanners,
    val appLifecycle: Lifecycle,
)
