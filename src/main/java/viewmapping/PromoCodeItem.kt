package viewmapping

import org.threeten.bp.LocalDate
import ru.dalvoza.domain.promotion.PromoCode as DomainPromoCode

/**
 * A row of the promo code list: the promo code with its state and validity dates.
 */
data class PromoCodeItem(val promoCode: DomainPromoCode) {
    val state: DomainPromoCode.State
        get() = promoCode.state

    val startDate: LocalDate?
        get() = promoCode.startDate

    val endDate: LocalDate?
        get() = promoCode.endDate
}

/**
 * The list row of a loaded promo code.
 */
fun DomainPromoCode.map(): PromoCodeItem = PromoCodeItem(this)
