package ru.dalvoza.presentation.promotion.promocode.info.di

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.main.store.DefaultStoreFactory
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.presentation.promotion.promocode.info.domain.VelraRioStoreFactory
import ru.dalvoza.presentation.promotion.promocode.info.presentation.VelraRioViewModelImpl

/**
 * Graph of the personal promo code info sheet. It needs only an MVIKotlin store factory; the
 * promotion it shows is passed in per sheet.
 */
internal object VelraRioInjector {

    class Component(private val storeFactory: StoreFactory) {

        private val storeFactoryMethod = object : VelraRioStoreFactory.StoreFactoryMethod {
            override fun create(personalPromotion: PersonalPromotion): VelraRioStoreFactory =
                VelraRioStoreFactory(storeFactory, personalPromotion)
        }

        fun provideInfo(): VelraRioViewModelImpl.Factory = VelraRioViewModelImpl.Factory { personalPromotion, instanceKeeper ->
            VelraRioViewModelImpl(storeFactoryMethod, personalPromotion, instanceKeeper)
        }
    }

    val component: Component by lazy { Component(DefaultStoreFactory()) }
}
