package appdeps

import android.content.Context
import app.bonus.BonusRepository
import app.buildvars.BuildConfig
import app.core.CoreComponent
import app.di.SettingsProvider
import appdi.PresentationComponentImpl
import crash.CrashReporter
import customerdata.CustomerDataComponent
import employeedata.EmployeeDomainComponent
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.data.loyalty.LoyaltyApi
import ru.dalvoza.data.loyalty.LoyaltyRepository
import ru.dalvoza.data.profile.AnalyticsTrackerHolder
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthUseCase3
import ru.dalvoza.domain.auth.employee.EmployeeAuthDataSource
import ru.dalvoza.domain.cart.CartDataSource
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource
import ru.dalvoza.domain.promotion.PromotionDataSource
import ru.dalvoza.domain.task.TaskDataSource

/**
 * The process's core graph over the components the application builds: the app's values, the
 * customer's data sources (through the presentation component) and the employee's repositories.
 * Every accessor asks its component again; the components keep their own instances.
 */
class CoreComponentImpl(
    private val app: AppComponentImpl,
    private val customerData: CustomerDataComponent,
    private val employeeDomain: EmployeeDomainComponent,
    private val presentation: PresentationComponentImpl,
) : CoreComponent {

    override val crashReporter: CrashReporter
        get() = CrashReporter.instance

    override val context: Context
        get() = app.context

    override val buildConfig: BuildConfig
        get() = app.buildConfig

    override val rxScheduler: RxSchedulers
        get() = app.rxScheduler

    override val rxBus: SharedInstanceHolder
        get() = app.rxBus

    override val settingsProvider: SettingsProvider
        get() = app.settingsProvider

    /** The application's tracker, set while the graph is built. */
    override val analytics: AnalyticsTracker
        get() = AnalyticsTrackerHolder.analyticsTracker

    override val auth: AuthUseCase3
        get() = AuthUseCase3(authDataSource)

    override val authDataSource: AuthDataSource
        get() = presentation.authDataSource()

    override val employeeAuthDataSource: EmployeeAuthDataSource
        get() = presentation.employeeAuthDataSource()

    override val userDataSource: UserDataSource
        get() = presentation.profileDataSource()

    override val profileDataSource: ProfileDataSource
        get() = presentation.employeeProfileDataSource()

    override val cartDataSource: CartDataSource
        get() = presentation.cartDataSource()

    override val catalogDataSource: CatalogDataSource
        get() = presentation.catalogDataSource()

    override val promotionDataSource: PromotionDataSource
        get() = presentation.promotionDataSource()

    override val commonDataSource: CommonDataSource
        get() = presentation.commonDataSource()

    /** The customer's bonus (loyalty) account. */
    override val bonusRepository: BonusRepository by lazy {
        LoyaltyRepository(SharedInstanceHolder, customerData.common.api(LoyaltyApi::class.java))
    }

    /** The employee's tasks. */
    override val taskDataSource: TaskDataSource
        get() = employeeDomain.mainRepositoryProvider.get()
}
