/*
 * Drives the employee profile screen. loadUser builds one Rx chain that loads the employee, its
 * shops and its navigation groups off the main thread and hands the results to the view. The
 * strategy field and userSubscription keep loads from overlapping. Helper objects such as
 * ResetStrategyAction receive the presenter and read or write its public fields. exit runs the
 * customer logout and then the employee logout as one completable.
 */
package ru.dalvoza.presentation.profile.employee

import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.coroutines.rx2.rxCompletable
import referral.ReferralLinkDescription
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.NoParams
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.common.CommonDataSource
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.GetEmployeeNavGroups
import ru.dalvoza.domain.referral.ReferralLinkResourceType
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
    val getEmployeeProfileNavigationGroup: GetEmployeeNavGroups,
    val employeeLogout: EmployeeLogout,
    val customerLogout: CustomerLogout,
    val doesDeviceSupport2CanSoftPos: DeviceSupportCheck,
    val referralLinkFactory: ReferralLinkFactory,
    val getWebHost: GetWebHost,
    val commonDataSource: CommonDataSource
) : AbstractPresenter<EmployeeProfileView>() {

    /**
     * Starts as the already-disposed marker, so an INITIAL or MANUAL_REFRESH load that disposes it
     * before any load has run does nothing.
     */
    var userSubscription: io.reactivex.disposables.Disposable = DisposableHelper.DISPOSED
    /**
     * While true, loadUser returns at once; exit sets it back to false when logout completes,
     * fails or is disposed.
     */
    var loadingInProgress: Boolean = false
    /**
     * Read by onQrCodeClick; while it is null, tapping the QR code does nothing.
     */
    var employee: Employee? = null
    /**
     * Strategy of the load in flight: NONE means idle, and ResetStrategyAction restores NONE after
     * each load ends.
     */
    var strategy: ProfileContract.Presenter.GetUserStrategy = ProfileContract.Presenter.GetUserStrategy.NONE

    fun loadUser(strategy: ProfileContract.Presenter.GetUserStrategy) {
        if (loadingInProgress) return
        // Rejects a repeat of the running strategy, a NONE request, and SILENT while any load
        // runs. For example, with INITIAL running, SILENT and INITIAL return here, but
        // MANUAL_REFRESH goes on.
        if (strategy == this.strategy
            || strategy == ProfileContract.Presenter.GetUserStrategy.NONE
            || (strategy == ProfileContract.Presenter.GetUserStrategy.SILENT && this.strategy != ProfileContract.Presenter.GetUserStrategy.NONE)
        ) {
            return
        }
        if (strategy == ProfileContract.Presenter.GetUserStrategy.INITIAL
            || strategy == ProfileContract.Presenter.GetUserStrategy.MANUAL_REFRESH
        ) {
            // Cancels the earlier load. doAfterTerminate does not fire on disposal, so the
            // strategy is overwritten just below instead.
            userSubscription.dispose()
        }
        this.strategy = strategy
        // Chosen by ordinal: 0 throws, 1 shows errors and replaces state, 2 does neither, and 3
        // replaces state without showing errors. shouldShowErrors is passed to ShowErrorOnFailure.
        val shouldShowErrors = when (strategy.ordinal) {
            0 -> throw UnsupportedOperationException()
            1 -> true
            2, 3 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        val shouldReplaceState = when (strategy.ordinal) {
            0 -> throw UnsupportedOperationException()
            1, 3 -> true
            2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        // The chain loads the current employee, then its shops through getShops (ExecuteGetUserFunction), then
        // navigation groups (LoadNavigationGroupsFunction), then keeps the employee for the QR code.
        val employeeSingle = getEmployee.invoke(NoParams)
        // subscribeOn runs the loading and both flatMaps on the io scheduler. observeOn moves
        // storing the employee, the strategy reset and the view callbacks to the main thread.
        val disposable = employeeSingle
            .flatMap(ExecuteGetUserFunction(this))
            .flatMap(LoadNavigationGroupsFunction(this))
            .subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .doOnSuccess(StoreEmployeeFunction(this))
            .doAfterTerminate(ResetStrategyAction(this))
            .subscribeBy(
                onSuccess = ShowEmployeeOnSuccess(this),
                onError = ShowErrorOnFailure(shouldShowErrors, this)
            )
        // Kept so that the next INITIAL or MANUAL_REFRESH call can cancel this load.
        userSubscription = disposable
        addDisposable(disposables, disposable)
    }

    /**
     * Read-only aliases that expose the constructor's use cases under other names.
     */
    val shopsUseCase: GetShopsUseCase get() = getShops
    val employeeProfileNavigationUseCase: GetEmployeeNavGroups get() = getEmployeeProfileNavigationGroup
    val softPosSupportUseCase: DeviceSupportCheck get() = doesDeviceSupport2CanSoftPos
    val webHostProvider: GetWebHost get() = getWebHost

    fun getUser(strategy: ProfileContract.Presenter.GetUserStrategy) = loadUser(strategy)

    /**
     * Ignored while a MANUAL_REFRESH is already running, because loadUser rejects a repeat of the
     * current strategy.
     */
    fun onRefresh() = getUser(ProfileContract.Presenter.GetUserStrategy.MANUAL_REFRESH)

    /** Shows the employee's code as a QR code screen (ClickDebounceListener's body). */
    fun onQrCodeClick() {
        // Returns without touching the view when no employee is stored yet or its message is null.
        view.showMessage(employee?.message ?: return)
    }

    /** Shares the employee referral link (ReferralLinkClickListener's body). */
    fun loadReferralLink() {
        // Only the resource type is set; the other fields are null or empty.
        view.showReferralLinkShare(
            ReferralLinkDescription(null, ReferralLinkResourceType.EMPLOYEE_REFERRAL_LINK, null, emptyMap())
        )
    }

    /** Opens the SoftPos registration (ReferralDebouncedClickListener's body). */
    fun onRegisterSoftposClick() {
        view.showReferralScreen()
    }

    /** ExitDebouncedClickListener's body: clears the common data cache. */
    fun onSendTechInfoClick() {
        commonDataSource.clearCache()
    }

    /**
     * Logs out (LogoutClickListener's body): the customer with the CHECK cart strategy, then the employee
     * (LogoutFunction). The empty state shows once it starts; errors go to view.showError.
     */
    fun exit() {
        // Both logout calls run in order inside one coroutine block, with the customer logout
        // first.
        val disposable = rxCompletable {
            customerLogout.invoke(CustomerLogout.ClearCartStrategy.CHECK)
            LogoutFunction(this@EmployeeProfilePresenter).invoke(this)
        }
            .subscribeOn(schedulers.io()).observeOn(schedulers.main())
            .doOnSubscribe(ShowEmptyStateOnLogout(this))
            .doFinally { loadingInProgress = false }
            .subscribe({ view.hideLoading() }, ShowErrorFunction(view))
        addDisposable(disposables, disposable)
    }
}
