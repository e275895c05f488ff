/*
 * Holds the delivery address screen's bindings in lateinit fields, so reading any field before it
 * is assigned throws UninitializedPropertyAccessException. Each nested provider reads one value
 * from a parent component on every get. checkNotNullFromComponent throws NullPointerException when
 * that value is null.
 */
package app.delivery2

import app.di.ApplicationComponent
import app.di4.AppComponent
import ru.dalvoza.DeliveryRequest
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.cart.SubmitCartUseCaseFactory
import ru.dalvoza.presentation.delivery.DeliveryAddressPresenter

/**
 * The delivery address screen's component. DeliveryAddressFactory assigns its providers one by one;
 * the presenter provider is built last, from the others.
 */
class DaggerAppComponent : DeliveryAddressPresenterProvider {

    lateinit var applicationDependencyProvider: ApplicationDependencyProvider

    lateinit var submitCartUseCaseFactory: SubmitCartUseCaseFactory

    lateinit var requestFactory: dagger.internal.Factory<DeliveryRequest>

    lateinit var goToSelectAddressWhenEmptyFactory: dagger.internal.Factory<Boolean>

    lateinit var presenterProvider: dagger.internal.Provider<Any?>

    /**
     * The provider is asked again on each call. A value that is not a DeliveryAddressPresenter
     * throws ClassCastException.
     */
    override fun getPresenter(): DeliveryAddressPresenter = presenterProvider.get() as DeliveryAddressPresenter

    class ApplicationDependencyProvider(private val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<RxSchedulers> {

        /**
         * Nothing is cached; the application component's schedulers are read on every call.
         */
        override fun get(): RxSchedulers {
            val schedulers = applicationComponent.rxScheduler
            dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
            return schedulers
        }
    }

    class CartDataSourceProvider(private val dataSourceHolder: AppComponent) :
        dagger.internal.Provider<CartDataSource> {

        /**
         * Reads the app component's cart data source on every call.
         */
        override fun get(): CartDataSource {
            val cartDataSource = dataSourceHolder.cartDataSource
            dagger.internal.Preconditions.checkNotNullFromComponent(cartDataSource)
            return cartDataSource
        }
    }

    class DataSourceDependencyProvider(private val dataSourceHolder: AppComponent) :
        dagger.internal.Provider<AnalyticsTracker> {

        /**
         * Yields the app component's analytics tracker, checked against null like the other
         * providers.
         */
        override fun get(): AnalyticsTracker {
            val analytics = dataSourceHolder.analytics
            dagger.internal.Preconditions.checkNotNullFromComponent(analytics)
            return analytics
        }
    }
}
