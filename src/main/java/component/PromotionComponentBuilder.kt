/*
 * Holds one field per dependency of the promotion popup, each set by its injector.
 * getViewModelFactory() reads only presenterFactory. Each nested provider reads one value from a
 * parent graph on every get(), so that graph keeps owning the object.
 */
package component

import android.content.Context
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthRepositoryFactory
import ru.dalvoza.domain.auth.ObserveAuthUseCaseFactory
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.PersonalPromoCodeFinderFactory
import ru.dalvoza.domain.promotion.GetPromotionUseCaseFactory
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.promotion.RegisterPromotionPromoCode
import ru.dalvoza.presentation.promotion.dialog.presentation.PromotionPopupPresenterFactoryImpl

/**
 * Graph of the promotion popup, filled in field by field by its injector: the schedulers and the
 * context come from the application graph, the data sources from the app graph.
 */
class PromotionComponentBuilder {

    /**
     * Provider of the schedulers, taken from the application graph.
     */
    lateinit var appDependencyProvider: AppDependencyProvider
    /**
     * Provider of the MVI store factory.
     */
    lateinit var pickupPointStateProvider: dagger.internal.Provider<StoreFactory>
    lateinit var promotionDataSourceProvider: PromotionDataSourceProvider
    lateinit var getPromotionUseCaseFactory: GetPromotionUseCaseFactory
    /**
     * Provider of the promo code registration use case.
     */
    lateinit var promotionInteractorFactory: Provider<RegisterPromotionPromoCode>
    /**
     * Provider of the auth source, read from the app graph.
     */
    lateinit var authDataSourceProvider: AuthDataSourceProvider
    lateinit var authRepositoryFactory: AuthRepositoryFactory
    lateinit var cartDataSourceProvider: CartDataSourceProvider
    lateinit var personalPromoCodeFinderFactory: PersonalPromoCodeFinderFactory
    lateinit var observeAuthUseCaseFactory: ObserveAuthUseCaseFactory
    /**
     * Provider of the popup's presenter factory; it is the only field this class reads itself.
     */
    lateinit var presenterFactory: Provider<PromotionPopupPresenterFactoryImpl>

    /**
     * Calls get() anew each time; throws UninitializedPropertyAccessException if presenterFactory
     * was never set.
     */
    fun getViewModelFactory(): PromotionPopupPresenterFactoryImpl = presenterFactory.get()

    /** The application's schedulers. */
    class AppDependencyProvider(private val applicationComponent: ApplicationComponent) : dagger.internal.Provider<RxSchedulers> {
        override fun get(): RxSchedulers = applicationComponent.rxScheduler
    }

    /** The application context, which the store factory module is given. */
    class PickupPointSourceProvider(private val applicationComponent: ApplicationComponent) : dagger.internal.Provider<Context> {
        override fun get(): Context = applicationComponent.context
    }

    /**
     * Reads the app graph's promotions source on every get().
     */
    class PromotionDataSourceProvider(private val appComponent: AppComponent) : dagger.internal.Provider<PromotionDataSource> {
        override fun get(): PromotionDataSource = appComponent.promotionDataSource
    }

    /**
     * Reads the app graph's auth source on every get().
     */
    class AuthDataSourceProvider(private val appComponent: AppComponent) : dagger.internal.Provider<AuthDataSource> {
        override fun get(): AuthDataSource = appComponent.authDataSource
    }

    /**
     * Reads the app graph's cart source on every get().
     */
    class CartDataSourceProvider(private val appComponent: AppComponent) : dagger.internal.Provider<CartDataSource> {
        override fun get(): CartDataSource = appComponent.cartDataSource
    }
}
