package app.core

import android.content.Context
import app.bonus.BonusRepository
import app.buildvars.BuildConfig
import app.di.SettingsProvider
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.GetCompanySettings
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.OrderDataSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.task.TaskDataSource
import ru.dalvoza.device.registration.domain.DeviceRegistrar
import ru.dalvoza.favorites.data.FavoriteListsApi

/**
 * Core graph of the process: the domain data sources and the app-wide services that the feature
 * components (cart, auth, profile, referral, task, widget) read through their providers.
 */
interface CoreComponent : modules.AppComponent {

    val context: Context

    val buildConfig: BuildConfig

    val rxScheduler: RxSchedulers

    val rxBus: SharedInstanceHolder

    val settingsProvider: SettingsProvider

    val analytics: AnalyticsTracker

    val auth: GetCompanySettings

    val authDataSource: AuthDataSource

    val employeeAuthDataSource: EmployeeAuthDataSource

    val userDataSource: UserDataSource

    val profileDataSource: ProfileDataSource

    val cartDataSource: CartDataSource

    val catalogDataSource: CatalogDataSource

    val promotionDataSource: PromotionDataSource

    val commonDataSource: CommonDataSource

    val bonusRepository: BonusRepository

    val taskDataSource: TaskDataSource

    /**
     * The customer's orders (the order repository of the customer's data graph).
     */
    val orderDataSource: OrderDataSource

    /**
     * The backend's favourite lists service, created by the app's Retrofit like the other APIs.
     */
    val favoriteListsApi: FavoriteListsApi

    /**
     * The backend's important dates service, created by the app's Retrofit like the other APIs.
     */
    val importantDatesApi: ru.dalvoza.data.syrinix.ImportantDatesApi

    /**
     * Saves push tokens and registers the device with the backend (the push component reads it).
     */
    val deviceRegistrar: DeviceRegistrar

    companion object {

        private var component: CoreComponent? = null

        val isInitialized: Boolean
            get() = component != null

        /**
         * The one core component of the process. The application sets it while it builds its
         * graph; reading it earlier throws.
         */
        @JvmStatic
        var INSTANCE: CoreComponent
            get() = checkNotNull(component) { "The core component is not built yet" }
            set(value) {
                component = value
            }
    }
}
