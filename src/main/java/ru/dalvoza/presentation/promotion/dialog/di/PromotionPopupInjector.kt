/*
 * Builds a PromotionComponentBuilder once, on the first read of the lazy component. It creates the
 * data-source providers from the two application components. It then chains them through use-case,
 * repository and finder factories into a store-factory provider. That provider feeds
 * PromotionPopupStoreFactoryImpl, which in turn feeds the presenter factory stored on the builder.
 * Several later steps read builder fields that earlier steps set, so the order of assignments
 * inside the lambda matters.
 */
package ru.dalvoza.presentation.promotion.dialog.di

import app.di.ApplicationComponent
import app.di4.AppComponent
import component.PromotionComponentBuilder
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory
import ru.dalvoza.domain.cart.CartHolderFactory
import ru.dalvoza.domain.cart.CartLoaderFactory as GetSavedPromocodesFactory
import ru.dalvoza.domain.cart.PersonalPromoCodeFinderFactory
import ru.dalvoza.domain.promotion.GetPromotionUseCaseFactory
import ru.dalvoza.domain.promotion.PromotionInteractorFactory
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactoryImpl
import ru.dalvoza.presentation.promotion.dialog.domain.PromotionPopupStoreFactoryProvider
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupPresenterFactory
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupPresenterFactoryImpl
import store.ProvideStoreFactoryFactory as CombineSource

internal object PromotionPopupInjector {

    // Wires the promotion popup component by hand from the two application-level components.
    val component: Lazy<PromotionComponentBuilder> = lazy {
        // Both singletons are read only when component is first accessed, so they must be set up
        // before anything reads component.value.
        val applicationComponent = ApplicationComponent.INSTANCE
        val appComponent = AppComponent.INSTANCE
        val changedFlags = ChangedFlags()
        val promotionComponent = PromotionComponentBuilder()
        promotionComponent.appDependencyProvider =
            PromotionComponentBuilder.AppDependencyProvider(applicationComponent)
        // DoubleCheck memoizes the combined source, so the StoreFactory it yields is created on
        // the first get and then reused for every later get on pickupPointStateProvider.
        promotionComponent.pickupPointStateProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            CombineSource.create(
                changedFlags,
                PromotionComponentBuilder.PickupPointSourceProvider(applicationComponent)
            )
        )
        val promotionDataSourceProvider = PromotionComponentBuilder.PromotionDataSourceProvider(appComponent)
        promotionComponent.promotionDataSourceProvider = promotionDataSourceProvider
        promotionComponent.getPromotionUseCaseFactory = GetPromotionUseCaseFactory(promotionDataSourceProvider)
        // This reads back the provider assigned on the builder just above, so that assignment must
        // stay ahead of this one.
        promotionComponent.promotionInteractorFactory =
            PromotionInteractorFactory(promotionComponent.promotionDataSourceProvider)
        promotionComponent.authDataSourceProvider = PromotionComponentBuilder.AuthDataSourceProvider(appComponent)
        promotionComponent.authRepositoryFactory =
            AuthRepositoryFactory.create(promotionComponent.authDataSourceProvider)
        val cartDataSourceProvider = PromotionComponentBuilder.CartDataSourceProvider(appComponent)
        promotionComponent.cartDataSourceProvider = cartDataSourceProvider
        // GetSavedPromocodesFactory is the import alias for CartLoaderFactory, and its result is
        // used only by the personal promo code finder.
        val getSavedPromocodesFactory = GetSavedPromocodesFactory(cartDataSourceProvider)
        promotionComponent.personalPromoCodeFinderFactory = PersonalPromoCodeFinderFactory(getSavedPromocodesFactory)
        promotionComponent.observeAuthUseCaseFactory =
            ObserveAuthUseCaseFactory.create(promotionComponent.authDataSourceProvider)
        // The variable holds a CartHolderFactory, not the CartLoaderFactory aliased above.
        val cartLoaderFactory = CartHolderFactory(promotionComponent.cartDataSourceProvider)
        val storeFactoryProvider = PromotionPopupStoreFactoryProvider(
            promotionComponent.appDependencyProvider,
            promotionComponent.pickupPointStateProvider,
            javax.inject.Provider { promotionComponent.getPromotionUseCaseFactory.get() },
            promotionComponent.promotionInteractorFactory,
            promotionComponent.authRepositoryFactory,
            promotionComponent.personalPromoCodeFinderFactory,
            promotionComponent.observeAuthUseCaseFactory,
            cartLoaderFactory
        )
        // InstanceFactory hands back this same already-built instance on every get.
        val storeFactory = dagger.internal.InstanceFactory.create(PromotionPopupStoreFactoryImpl(storeFactoryProvider))
        val presenterFactory = PromotionPopupPresenterFactory(storeFactory, promotionComponent.appDependencyProvider)
        promotionComponent.presenterFactory = dagger.internal.InstanceFactory.create(PromotionPopupPresenterFactoryImpl(presenterFactory))
        // The builder itself becomes the lazy value and is cached for all later reads.
        promotionComponent
    }
}
