/*
 * Builds the discount details component once, on first access. One shared StoreFactory provider
 * feeds the card-format dependencies, then the interactor factory, then the presentation
 * dependencies. The presenter factory built from them is set on the component together with the
 * provider.
 */
package ru.dalvoza.order.payment.discount_details.di

import app.di4.AppComponent
import app.di.ApplicationComponent
import discounts.DiscountDetailsDependencies as ExpectedCardFormat
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import discountdetails.DiscountDetailsComponent
import store.ProvideStoreFactoryFactory as ProductModule
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.order.payment.discount_details.domain.DiscountDetailsInteractorFactory
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsPresentationDependencies
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsPresenterFactory

object DiscountDetailsInjector {

    /**
     * The lazy block runs only once, and every later read returns the same component with its
     * providers already assigned.
     */
    val component: Lazy<DiscountDetailsComponent> = lazy {
        val applicationComponent = ApplicationComponent.Holder.INSTANCE
        // Fails early if the app component has not been initialized yet
        AppComponent.Holder.INSTANCE
        val changedFlags = ChangedFlags()
        val discountDetailsComponent = DiscountDetailsComponent()
        // DoubleCheck caches the first StoreFactory it creates, so the component and every
        // dependency built from this provider share that one instance.
        val productProvider = DoubleCheck.provider<StoreFactory>(
            ProductModule.create(
                changedFlags,
                DiscountDetailsComponent.ApplicationDependencyProvider(applicationComponent)
            )
        )
        // Assigned before the component is returned, so callers never see it unset.
        discountDetailsComponent.productProvider = productProvider
        val expectedCardFormat = ExpectedCardFormat(productProvider)
        // InstanceFactory wraps an object that is already built, so each get returns this same
        // interactor factory.
        val interactorFactory = InstanceFactory.create(DiscountDetailsInteractorFactory(expectedCardFormat))
        val presenterDependencyProvider =
            DiscountDetailsComponent.PresenterDependencyProvider(applicationComponent)
        val presenterFactory = DiscountDetailsPresentationDependencies(interactorFactory, presenterDependencyProvider)
        // The presenter factory is wrapped the same way and depends on the interactor factory
        // through presenterFactory.
        discountDetailsComponent.presentationDependenciesProvider =
            InstanceFactory.create(DiscountDetailsPresenterFactory(presenterFactory))
        discountDetailsComponent
    }

}
