/*
 * Wires the quick purchase presenter factory by hand from two app components. The Builder checks
 * that both are set and passes them to the private constructor. The constructor's init then builds
 * a chain bottom-up: the store factory and data-source providers first, then the cart and pickup
 * use cases, then the use case factory, and last the presenter factory that viewModelFactory()
 * returns.
 */
package quickpurchase

import app.checkout.BarcodeCheckUseCase
import app.checkout.ClearCheckUseCase
import app.di.ApplicationComponent
import app.di4.AppComponent
import basket.BasketInteractorFactory
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.core.rx.RxDispatcher
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployeeShopFactory
import ru.dalvoza.domain.cart.AddPickupNowProductFactory
import ru.dalvoza.domain.cart.AddProductToCartFactory
import ru.dalvoza.domain.cart.GetCartForProductsFactory
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCaseFactory
import ru.dalvoza.presentation.cart.CartProductsLoaderProvider
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseDependencies
import ru.dalvoza.presentation.product.quickpurchase.domain.QuickPurchaseUseCaseFactory
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchasePresenterDependencies
import ru.dalvoza.presentation.product.quickpurchase.presentation.QuickPurchasePresenterFactory
import ru.dalvoza.presentation.referral.GetWebHostFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactoryFactory
import store.ProvideStoreFactoryFactory

/**
 * The quick purchase screen's graph: the schedulers, dispatchers and build settings come from the
 * application component, the data sources (cart, check, auth, employee profile and shops) from the
 * data component. The store factory is made once per graph; the use cases anew on each request.
 */
class DaggerQuickPurchaseComponent private constructor(
    coreComponent: ApplicationComponent,
    dataComponent: AppComponent,
) {

    /**
     * Assigned once in init and never replaced, so every call to viewModelFactory() on one graph
     * returns the same instance.
     */
    private val viewModelFactory: QuickPurchasePresenterFactory

    init {
        // DoubleCheck caches the result of the first get(), so every use case built by this graph
        // shares one StoreFactory, and the build config is read only at that first get().
        val storeFactory = dagger.internal.DoubleCheck.provider<StoreFactory>(
            ProvideStoreFactoryFactory.create(ChangedFlags(), Provider { coreComponent.buildConfig })
        )
        // These lambdas read the data component again on each get(); checkDataSource calls
        // checkDataSource() every time, so whether callers share one source depends on that
        // method.
        val cartDataSource = Provider { dataComponent.cartDataSource }
        val checkDataSource = Provider { dataComponent.checkDataSource() }
        // Each get() of the dispatcher provider wraps the core scheduler in a new RxDispatcher.
        val addProductToCart = AddProductToCartFactory.create(
            Provider { RxDispatcher(coreComponent.rxScheduler) },
            Provider { dataComponent.authDataSource },
            cartDataSource,
        )
        // The barcode and clear-check use cases are rebuilt on every get(), each over a fresh
        // checkDataSource.get(); addProductToCart is passed in as built above.
        val addPickupNowProduct = AddPickupNowProductFactory(
            Provider { coreComponent.rxBus },
            Provider { BarcodeCheckUseCase(checkDataSource.get()) },
            Provider { ClearCheckUseCase(checkDataSource.get()) },
            BasketInteractorFactory.create(checkDataSource),
            addProductToCart,
            checkDataSource,
        )
        val useCaseFactory = QuickPurchaseUseCaseFactory(
            QuickPurchaseDependencies(
                storeFactory,
                Provider { coreComponent.rxScheduler },
                GetProductAvailabilityUseCaseFactory(cartDataSource),
                ReferralLinkFactoryFactory.create(
                    GetWebHostFactory.create(Provider { coreComponent.rxBus }, Provider { coreComponent.settingsProvider })
                ),
                GetCurrentEmployeeShopFactory(
                    Provider { dataComponent.profileDataSource },
                    Provider { dataComponent.employeeShopsDataSource },
                ),
                addPickupNowProduct,
                CartProductsLoaderProvider(GetCartForProductsFactory.create(cartDataSource)),
            )
        )
        // InstanceFactory returns this one useCaseFactory on every get(), while AuthStateChecker
        // is built anew over the current auth source each time.
        viewModelFactory = QuickPurchasePresenterFactory(
            QuickPurchasePresenterDependencies(
                Provider { AuthStateChecker(dataComponent.authDataSource) },
                dagger.internal.InstanceFactory.create(useCaseFactory) as dagger.internal.InstanceFactory<*>,
            )
        )
    }

    fun viewModelFactory(): QuickPurchasePresenterFactory = viewModelFactory

    /**
     * Both components must be set before build().
     */
    class Builder {
        private var coreComponent: ApplicationComponent? = null
        private var dataComponent: AppComponent? = null

        /**
         * apply returns this Builder so calls chain; setting a component twice keeps the last one.
         */
        fun coreComponent(component: ApplicationComponent) = apply { coreComponent = component }

        fun dataComponent(component: AppComponent) = apply { dataComponent = component }

        /**
         * checkNotNull throws IllegalStateException with the given message when a component is
         * missing; each call builds a new graph with its own StoreFactory.
         */
        fun build(): DaggerQuickPurchaseComponent = DaggerQuickPurchaseComponent(
            checkNotNull(coreComponent) { "ApplicationComponent must be set" },
            checkNotNull(dataComponent) { "AppComponent must be set" },
        )
    }

    companion object {
        /**
         * JvmStatic lets Java call DaggerQuickPurchaseComponent.builder() without the Companion
         * qualifier.
         */
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
