/*
 * Gives internal code one call that hands out the promo code info view model factory.
 */
package velrario

import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoViewModelImpl

internal interface PromoCodeInfoSource {
    fun provideInfo(): PromoCodeInfoViewModelImpl.Factory
}
