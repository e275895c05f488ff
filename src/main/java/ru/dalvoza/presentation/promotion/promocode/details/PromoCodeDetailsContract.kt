package ru.dalvoza.presentation.promotion.promocode.details

import ru.dalvoza.presentation.base.BasePresenter2
import ru.dalvoza.presentation.base.BaseView
import viewmapping.PromoCode

/**
 * The promo code details screen: it shows one promo code with its barcode, and optionally the
 * promotion the code belongs to.
 */
interface PromoCodeDetailsContract {

    interface View : BaseView {
        fun showPromoCode(promoCode: PromoCode)
        fun showError(throwable: Throwable)
        fun showLoading()
        fun hideLoading()
        fun showNotFound(reason: String?)
    }

    interface Presenter : BasePresenter2 {
        /** Must be called before start. */
        fun setPromoCode(promoCode: PromoCode)
    }
}
