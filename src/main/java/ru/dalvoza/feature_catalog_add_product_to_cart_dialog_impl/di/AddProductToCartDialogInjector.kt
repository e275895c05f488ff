/*
 * Lazily assembles the add-to-cart dialog's Dagger component by hand. It creates the component,
 * fills its provider fields from the app-wide component, and builds the domain factories for
 * prices, personal promo codes, cart loading and adding to the retail cart. Those are bundled into
 * AddToCartDependencies, which backs an interactor provider, which in turn backs the
 * AddToCartDialogProvider. Kotlin's default lazy is synchronized, so the graph is built once, on
 * the first read of component. Many steps read dialogComponent fields that earlier lines assign,
 * so each assignment must stay ahead of its first read.
 */
package ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.di

import addtocartdialog.DaggerAddProductToCartDialogComponent
import app.di4.AppComponent
import app.di.ApplicationComponent
import basket.BasketInteractorFactory
import ru.dalvoza.code_scanner.presentation.code.ComponentProvider
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.cart.AddProductToCartApplicationAwareFactory
import ru.dalvoza.domain.cart.AddProductToCartFactory
import ru.dalvoza.domain.cart.CartLoaderFactory
import ru.dalvoza.domain.cart.AddProductToRetailCartFactory
import ru.dalvoza.domain.cart.PersonalPromoCodeFinderFactory
import ru.dalvoza.domain.product.GetProductPricesFactory
import ru.dalvoza.domain.product.GetProductPromoPriceFactory
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartDependencies
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.domain.AddToCartInteractorProvider
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartDialogDependencies
import ru.dalvoza.feature_catalog_add_product_to_cart_dialog_impl.presentation.AddToCartDialogProvider
import store.ProvideStoreFactoryFactory

internal object AddProductToCartDialogInjector {

    // Builds the dialog's dependency graph from the app-wide components on first access.
    val component: Lazy<DaggerAddProductToCartDialogComponent> = lazy {
        // Both locals hold the same AppComponent.INSTANCE object, and each provider wrapper below
        // takes one of them.
        val appComponent = AppComponent.INSTANCE
        val applicationComponent = AppComponent.INSTANCE
        // A fresh ChangedFlags whose only use here is in building the store factory.
        val changedFlags = ChangedFlags()
        val dialogComponent = DaggerAddProductToCartDialogComponent()
        dialogComponent.appDependencyProvider =
            DaggerAddProductToCartDialogComponent.AppDependencyProvider(appComponent)
        // DoubleCheck.provider caches the first result, so every consumer of storeFactoryProvider
        // gets the same StoreFactory.
        dialogComponent.storeFactoryProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
            ProvideStoreFactoryFactory.create(changedFlags, dialogComponent.appDependencyProvider)
        )
        // The wrapper is also kept in a local because the promo price factory below takes it
        // directly.
        val cartDataSource = DaggerAddProductToCartDialogComponent.CartDataSourceProvider(applicationComponent)
        dialogComponent.cartDataSourceProvider = cartDataSource
        dialogComponent.cartDependencyProvider =
            DaggerAddProductToCartDialogComponent.CartDependencyProvider(applicationComponent)
        val dispatchers = DaggerAddProductToCartDialogComponent.DispatchersProvider(appComponent)
        dialogComponent.dispatchersProvider = dispatchers
        // Promo price lookup needs the dispatchers and the cart data source, and its factory is an
        // input to the product prices factory.
        val getProductPromoPrice = GetProductPromoPriceFactory(dispatchers, cartDataSource)
        dialogComponent.getProductPricesFactory =
            GetProductPricesFactory(dialogComponent.dispatchersProvider, getProductPromoPrice)
        // A CartLoaderFactory over the cart data source, used only as the input of the personal
        // promo code finder.
        val getSavedPromocodes = CartLoaderFactory(dialogComponent.cartDataSourceProvider)
        dialogComponent.personalPromoCodeFinderFactory = PersonalPromoCodeFinderFactory(getSavedPromocodes)
        val cartApi = DaggerAddProductToCartDialogComponent.CartApiProvider(applicationComponent)
        val rxDispatcher = DaggerAddProductToCartDialogComponent.RxDispatcherProvider(applicationComponent)
        // This field must be set before the retail-cart and application-aware factories below,
        // since both read it.
        dialogComponent.cartLoaderFactory = AddProductToCartFactory.create(
            rxDispatcher,
            cartApi,
            dialogComponent.cartDataSourceProvider,
        )
        dialogComponent.checkoutDependencyProvider =
            DaggerAddProductToCartDialogComponent.CheckoutDependencyProvider(applicationComponent)
        dialogComponent.locationDependencyProvider =
            DaggerAddProductToCartDialogComponent.LocationDependencyProvider(applicationComponent)
        // Address source for the retail cart, built from the location provider assigned just
        // above.
        val addressDomainSource = BasketInteractorFactory.create(dialogComponent.locationDependencyProvider)
        // Combines checkout, address, cart loader and location dependencies into the retail-cart
        // add use case.
        val checkoutUseCase = AddProductToRetailCartFactory.create(
            rxDispatcher,
            dialogComponent.checkoutDependencyProvider,
            addressDomainSource,
            dialogComponent.cartLoaderFactory,
            dialogComponent.locationDependencyProvider,
        )
        // The add use case handed to the dialog's dependencies, built on top of the retail-cart
        // use case.
        val addProductToCart = AddProductToCartApplicationAwareFactory.create(
            rxDispatcher,
            dialogComponent.appDependencyProvider,
            dialogComponent.cartLoaderFactory,
            checkoutUseCase,
        )
        val scannerDependency = DaggerAddProductToCartDialogComponent.ScannerDependencyProvider(applicationComponent)
        val componentProvider = ComponentProvider(scannerDependency, 1)
        // Argument order must match the AddToCartDependencies constructor, since several arguments
        // are provider wrappers.
        val dependencies = AddToCartDependencies(
            dialogComponent.storeFactoryProvider,
            dialogComponent.cartDataSourceProvider,
            dialogComponent.cartDependencyProvider,
            dialogComponent.getProductPricesFactory,
            dialogComponent.personalPromoCodeFinderFactory,
            addProductToCart,
            componentProvider,
        )
        // InstanceFactory wraps an already built object, so every get returns the same
        // AddToCartInteractorProvider.
        val interactorProvider = dagger.internal.InstanceFactory.create(AddToCartInteractorProvider(dependencies)) as dagger.internal.InstanceFactory<*>
        val dialogDependencies = AddToCartDialogDependencies(
            interactorProvider,
            dialogComponent.dispatchersProvider,
            dialogComponent.appDependencyProvider,
        )
        // This is the last field assigned before the lazy block returns dialogComponent.
        dialogComponent.addToCartDialogProvider = dagger.internal.InstanceFactory.create(AddToCartDialogProvider(dialogDependencies))
        dialogComponent
    }
}
