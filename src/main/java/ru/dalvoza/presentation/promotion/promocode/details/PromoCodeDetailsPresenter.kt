package ru.dalvoza.presentation.promotion.promocode.details

import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.promotion.ApplyPromoCodeUseCase
import ru.dalvoza.presentation.base.AbstractPresenter
import viewmapping.PromoCode

/**
 * Shows the promo code it was given. The code arrives with the screen's arguments, so nothing is
 * loaded and start only shows it. The schedulers, the apply use case and analytics come with the
 * promotion component; this screen has no request or screen event of its own to use them for.
 */
class PromoCodeDetailsPresenter(
    @Suppress("unused") private val schedulers: RxSchedulers,
    @Suppress("unused") private val applyPromoCode: ApplyPromoCodeUseCase,
    @Suppress("unused") private val analytics: AnalyticsTracker,
) : AbstractPresenter<PromoCodeDetailsContract.View>(), PromoCodeDetailsContract.Presenter {

    private lateinit var promoCode: PromoCode

    override fun setPromoCode(promoCode: PromoCode) {
        this.promoCode = promoCode
    }

    override fun start() {
        view.showPromoCode(promoCode)
        view.hideLoading()
    }
}
