package addtocartdialog

import app.buildvars.BuildConfig
import app.checkout.CheckDataSource
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.cart.AddProductToCartFactory
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.PersonalPromoCodeFinderFactory
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.product.GetProductPricesFactory
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddProductToCartDialogViewModelImpl

/**
 * The add-to-cart dialog's graph. AddProductToCartDialogInjector assigns each provider in turn;
 * later factories read some of them back. The nested providers read one value of the app
 * component on every get().
 */
class DaggerAddProductToCartDialogComponent {
    lateinit var appDependencyProvider: Provider<BuildConfig>
    lateinit var storeFactoryProvider: Provider<StoreFactory>
    lateinit var cartDataSourceProvider: Provider<CartDataSource>
    lateinit var cartDependencyProvider: Provider<CatalogDataSource>
    lateinit var dispatchersProvider: Provider<SharedInstanceHolder>
    lateinit var getProductPricesFactory: GetProductPricesFactory
    lateinit var personalPromoCodeFinderFactory: PersonalPromoCodeFinderFactory
    /** Adds one item to the cart; shared by the retail and the application-aware add paths. */
    lateinit var cartLoaderFactory: AddProductToCartFactory
    lateinit var checkoutDependencyProvider: Provider<ProfileDataSource>
    lateinit var locationDependencyProvider: Provider<CheckDataSource>
    lateinit var addToCartDialogProvider: Provider<out AddProductToCartDialogViewModelImpl.Factory>

    fun factory(): AddProductToCartDialogViewModelImpl.Factory = addToCartDialogProvider.get()

    class AppDependencyProvider(val component: AppComponent) : Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class CartDataSourceProvider(val component: AppComponent) : Provider<CartDataSource> {
        override fun get(): CartDataSource = component.cartDataSource
    }

    class CartDependencyProvider(val component: AppComponent) : Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource = component.catalogDataSource
    }

    class DispatchersProvider(val component: AppComponent) : Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder = component.rxBus
    }

    /** The schedulers the add-to-cart use cases are built with. */
    class RxDispatcherProvider(val component: AppComponent) : Provider<RxDispatcher> {
        override fun get(): RxDispatcher = RxDispatcher(component.rxScheduler)
    }

    /** Whether the customer is signed in, for adding to the customer's cart. */
    class CartApiProvider(val component: AppComponent) : Provider<AuthDataSource> {
        override fun get(): AuthDataSource = component.authDataSource
    }

    /** The employee's profile, for adding to a retail (in-shop) check. */
    class CheckoutDependencyProvider(val component: AppComponent) : Provider<ProfileDataSource> {
        override fun get(): ProfileDataSource = component.profileDataSource
    }

    /** The employee's check that retail products are added to. */
    class LocationDependencyProvider(val component: AppComponent) : Provider<CheckDataSource> {
        override fun get(): CheckDataSource = component.checkDataSource()
    }

    /** The tracker the dialog's analytics report to. */
    class ScannerDependencyProvider(val component: AppComponent) : Provider<AnalyticsTracker> {
        override fun get(): AnalyticsTracker = component.analytics
    }
}
