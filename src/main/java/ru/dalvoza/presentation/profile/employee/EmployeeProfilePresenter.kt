package ru.dalvoza.presentation.profile.employee

import androidx.media3.exoplayer.y_2
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.operators.single.SingleDoAfterTerminate
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.rxkotlin.subscribeBy
import ru.dalvoza.analytics.data.IndexedMapper
import ru.dalvoza.analytics.install.IndexedCallback
import ru.dalvoza.analytics.presentation.IndexedFunction
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.customer.presentation.profile.order.IndexedConsumer
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.ProfileDataHolder
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import shops.GetShopsUseCase

/**
 * Presenter for the employee profile page.
 */
class EmployeeProfilePresenter(
    val schedulers: RxSchedulers,
    val getEmployee: GetCurrentEmployee,
    val getShops: GetShopsUseCase,
    val getEmployeeProfileNavigationGroup: ProfileDataHolder,
    val employeeLogout: EmployeeLogout,
    val customerLogout: CustomerLogout,
    val doesDeviceSupport2CanSoftPos: DeviceSupportCheck,
    val referralLinkFactory: ReferralLinkFactory,
    val getWebHost: GetWebHost,
    val commonDataSource: CommonDataSource
) : AbstractPresenter<EmployeeProfileView>() {

    /**
     * This starts as DISPOSED, so it is never null before the first load.
     */
    var userSubscription: io.reactivex.disposables.Disposable = DisposableHelper.DISPOSED
    var loadingInProgress: Boolean = false
    var employee: Employee? = null
    var strategy: ProfileContract.Presenter.GetUserStrategy = ProfileContract.Presenter.GetUserStrategy.NONE

    fun loadUser(strategy: ProfileContract.Presenter.GetUserStrategy) {
        if (loadingInProgress) return
        // Rejected requests are the strategy already running, NONE, and SILENT while any load is
        // active. A SILENT load therefore starts only when idle, but INITIAL or MANUAL_REFRESH may
        // follow a running load of another kind.
        if (strategy == this.strategy
            || strategy == ProfileContract.Presenter.GetUserStrategy.NONE
            || (strategy == ProfileContract.Presenter.GetUserStrategy.SILENT && this.strategy != ProfileContract.Presenter.GetUserStrategy.NONE)
        ) {
            return
        }
        if (strategy == ProfileContract.Presenter.GetUserStrategy.INITIAL
            || strategy == ProfileContract.Presenter.GetUserStrategy.MANUAL_REFRESH
        ) {
            // Only INITIAL and MANUAL_REFRESH act on the previous subscription before it is
            // replaced below.
            userSubscription.dispose()
        }
        this.strategy = strategy
        // The mapping is by ordinal, so reordering the GetUserStrategy constants changes it. Only
        // ordinal 1 shows errors, and ordinal 0 throws.
        val shouldShowErrors = when (strategy.ordinal) {
            0 -> throw UnsupportedOperationException()
            1 -> true
            2, 3 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        // Ordinals 1 and 3 replace the displayed state, while 2 keeps it.
        val shouldReplaceState = when (strategy.ordinal) {
            0 -> throw UnsupportedOperationException()
            1, 3 -> true
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        // The chain loads the current employee, then its shops through getShops, then navigation
        // groups, then passes through the executeGetUser$2 mapper.
        val employeeSingle = getEmployee.invoke(NoParams)
        val getShopsReference = `ProfilePresenter$executeGetUser$1`(
            1, this, EmployeeProfilePresenter::class.java, "getShops",
            "getShops(Lru/dalvoza/domain/profile/employee/Employee;)Lio/reactivex/Single;", 0
        )
        val employeeWithShops = SingleFlatMap(employeeSingle, IndexedFunction(9, getShopsReference))
        val withNavigationGroups = SingleFlatMap(
            employeeWithShops,
            y_2(`ProfilePresenter$getNavigationGroups$1`(this), 11)
        )
        val withFallback = io.reactivex.internal.operators.single.g_2(
            withNavigationGroups,
            IndexedMapper(15, `ProfilePresenter$executeGetUser$2`(this))
        )
        val fullUserInfo = withFallback.l(schedulers.io()).j(schedulers.mainThread())
        val observedUser = io.reactivex.internal.operators.single.f_2(
            fullUserInfo,
            IndexedConsumer(8, `ProfilePresenter$executeGetUser$3`(shouldShowErrors, this))
        )
        val handledUser = io.reactivex.internal.operators.single.c_2(
            observedUser,
            IndexedCallback(11, `ProfilePresenter$executeGetUser$4`(this))
        )
        // Success and error both end here, resetting strategy to NONE and hiding loading.
        val afterTerminate = SingleDoAfterTerminate(handledUser, ResetStrategyAction(this))
        val disposable = afterTerminate.subscribeBy(
            `ProfilePresenter$executeGetUser$6`(shouldReplaceState, this),
            `ProfilePresenter$executeGetUser$7`(this)
        )
        // Kept so that a later INITIAL or MANUAL_REFRESH load can act on it.
        userSubscription = disposable
        addDisposable(disposables, disposable)
    }
}
