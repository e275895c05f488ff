package ru.dalvoza.presentation.product

import ru.dalvoza.domain.promotion.PromoCode
import viewmapping.PromoCode2
import viewmapping.asView

/**
 * A stateless mapper, so one shared instance serves every caller.
 */
internal object PromoCodeAsView : Function1<PromoCode, PromoCode2> {
    override operator fun invoke(code: PromoCode) = asView(code)
}
