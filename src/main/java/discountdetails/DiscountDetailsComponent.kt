/*
 * Ties the discount-details screen to the application component. Two adapters read buildConfig and
 * rxScheduler from ApplicationComponent on every get(), and viewModelFactory() hands back whatever
 * the assigned factory provider yields.
 */
package discountdetails

import app.buildvars.BuildConfig
import app.di.ApplicationComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.order.payment.discount_details.presentation.DiscountDetailsViewModelImpl

/**
 * The discount-details screen's graph; DiscountDetailsInjector assigns both providers before
 * viewModelFactory() is read.
 */
class DiscountDetailsComponent {
    lateinit var productProvider: dagger.internal.Provider<StoreFactory>
    internal lateinit var presentationDependenciesProvider: javax.inject.Provider<DiscountDetailsViewModelImpl.Factory>

    /**
     * Each call goes to the provider again; calling this before the field is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal fun viewModelFactory(): DiscountDetailsViewModelImpl.Factory = presentationDependenciesProvider.get()

    class ApplicationDependencyProvider(private val component: ApplicationComponent) : dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig = component.buildConfig
    }

    class PresenterDependencyProvider(private val component: ApplicationComponent) : dagger.internal.Provider<RxSchedulers> {
        override fun get(): RxSchedulers = component.rxScheduler
    }
}
