package ru.dalvoza.presentation.promotion.promocode.info.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromoCodeInfoStoreFactory
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoViewModelImpl

/**
 * Graph of the personal promo code info sheet. It needs only an MVIKotlin store factory; the
 * promotion it shows is passed in per sheet.
 */
internal object PromoCodeInfoInjector {

    class Component(private val storeFactory: StoreFactory) {

        private val storeFactoryMethod = object : PromoCodeInfoStoreFactory.StoreFactoryMethod {
            override fun create(personalPromotion: PersonalPromotion): PromoCodeInfoStoreFactory =
                PromoCodeInfoStoreFactory(storeFactory, personalPromotion)
        }

        fun provideInfo(): PromoCodeInfoViewModelImpl.Factory = PromoCodeInfoViewModelImpl.Factory { personalPromotion, instanceKeeper ->
            PromoCodeInfoViewModelImpl(storeFactoryMethod, personalPromotion, instanceKeeper)
        }
    }

    val component: Component by lazy { Component(DefaultStoreFactory()) }
}
