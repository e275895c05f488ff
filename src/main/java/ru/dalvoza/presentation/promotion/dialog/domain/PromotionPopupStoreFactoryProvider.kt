/*
 * Acts as a Dagger-style factory: each get() reads every provider and passes the results to the
 * store factory's constructor under the names the store uses, for example the auth checker as
 * isAuthorized and the cart holder as savePromocode.
 */
package ru.dalvoza.presentation.promotion.dialog.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Factory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.ObserveAuthUseCase
import ru.dalvoza.domain.cart.CartHolder
import ru.dalvoza.domain.cart.PersonalPromoCodeFinder
import ru.dalvoza.domain.promotion.GetPromotionUseCase
import ru.dalvoza.domain.promotion.PromotionStatusResolver
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode

/**
 * Builds a new popup store factory from its providers on every get(); the promo code status
 * resolver holds no state and is made here.
 */
class PromotionPopupStoreFactoryProvider(
    private val schedulers: Provider<RxSchedulers>,
    private val storeFactory: Provider<StoreFactory>,
    private val getPromotionUseCase: Provider<GetPromotionUseCase>,
    private val registerPromotionPromoCode: Provider<RegisterPromotionPromoCode>,
    private val authStateChecker: Provider<AuthStateChecker>,
    private val personalPromoCodeFinder: Provider<PersonalPromoCodeFinder>,
    private val observeAuthUseCase: Provider<ObserveAuthUseCase>,
    private val cartHolder: Provider<CartHolder>,
) : Factory<PromotionPopupStoreFactory> {

    /**
     * Whether two get() calls share dependencies depends on each provider's scope; only the status
     * resolver is certainly built anew each time.
     */
    override fun get(): PromotionPopupStoreFactory = PromotionPopupStoreFactory(
        schedulers = schedulers.get(),
        storeFactory = storeFactory.get(),
        getPersonalPromotion = getPromotionUseCase.get(),
        registerPromotionPromoCode = registerPromotionPromoCode.get(),
        isAuthorized = authStateChecker.get(),
        getPersonalPromocodeState = PromotionStatusResolver(),
        chooseLastSavedPromocode = personalPromoCodeFinder.get(),
        subscribeToAuthorization = observeAuthUseCase.get(),
        savePromocode = cartHolder.get(),
    )
}
