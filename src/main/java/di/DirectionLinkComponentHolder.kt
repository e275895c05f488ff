package di

import app.checkout.BarcodeCheckUseCase
import app.di.ApplicationComponent
import app.di4.AppComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import dagger.internal.Provider
import ru.dalvoza.customer.presentation.cart.order.directionlink.domain.DirectionLinkDomainDependencies
import ru.dalvoza.customer.presentation.cart.order.directionlink.domain.DirectionLinkDomainFactory
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkPresentationDependencies
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkPresentationFactory
import ru.dalvoza.customer.presentation.cart.order.directionlink.presentation.DirectionLinkViewModelImpl
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.cart.GetCartForProductsFactory
import ru.dalvoza.domain.cart.GetProductAvailabilityUseCaseFactory
import ru.dalvoza.domain.catalog.GetArticleFactory
import ru.dalvoza.presentation.cart.CartProductsLoaderProvider
import store.ProvideStoreFactoryFactory

/**
 * The direction-link screen's graph: schedulers and build settings from the application component,
 * the cart, catalog and check data sources from the data component. The store factory is made once
 * per graph; the use cases anew on each store.
 */
internal class DirectionLinkComponent(
    coreComponent: ApplicationComponent,
    dataComponent: AppComponent,
) {

    private val viewModelFactory: DirectionLinkViewModelImpl.Factory

    init {
        val storeFactory = dagger.internal.DoubleCheck.provider<StoreFactory>(
            ProvideStoreFactoryFactory.create(ChangedFlags(), Provider { coreComponent.buildConfig })
        )
        val cartDataSource = Provider { dataComponent.cartDataSource }
        val domainFactory = DirectionLinkDomainFactory(
            DirectionLinkDomainDependencies(
                storeFactory,
                Provider { coreComponent.rxScheduler },
                GetProductAvailabilityUseCaseFactory(cartDataSource),
                Provider { GetArticleFactory(Provider { dataComponent.catalogDataSource }).get() },
                Provider { BarcodeCheckUseCase(dataComponent.checkDataSource()) },
                CartProductsLoaderProvider(GetCartForProductsFactory.create(cartDataSource)),
            )
        )
        viewModelFactory = DirectionLinkPresentationFactory(
            DirectionLinkPresentationDependencies(
                dagger.internal.InstanceFactory.create(domainFactory) as dagger.internal.InstanceFactory<*>
            )
        )
    }

    fun directionLinkViewModelImplFactory(): DirectionLinkViewModelImpl.Factory = viewModelFactory
}

/**
 * Keeps the direction-link graph for the life of the process; the first get() builds it, so the
 * application components must be ready by then.
 */
internal object DirectionLinkComponentHolder {

    @Volatile
    private var instance: DirectionLinkComponent? = null

    fun get(): DirectionLinkComponent =
        instance ?: synchronized(this) {
            instance ?: DirectionLinkComponent(ApplicationComponent.INSTANCE, AppComponent.INSTANCE)
                .also { instance = it }
        }
}
