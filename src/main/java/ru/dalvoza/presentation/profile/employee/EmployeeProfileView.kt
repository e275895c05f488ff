/*
 * Contract the presenter drives. The show calls push the loaded employee, shops and navigation
 * groups, the loading, empty and error states, and the share and registration screens. hideLoading
 * is called after each profile load and when logout completes.
 */
package ru.dalvoza.presentation.profile.employee

import java.util.ArrayList
import actionbar.ActionBarViewObjectProducer
import referral.ReferralLinkDescription
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry as SoftposRegistrationData
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.navgroup.NavItem
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.BaseView
import source.Source

interface EmployeeProfileView : BaseView {
    /** The fragment that hosts this view: its router and fragment manager open the next screens. */
    var containerFragment: AbsBaseFragment<*>
    fun setupActionBar(actionBar: ActionBarViewObjectProducer)
    fun showEmployee(employee: Employee)
    fun showShops(shops: List<Shop>)
    fun showNavigationGroups(navigationGroups: List<NavItem>)
    fun showRetryButton()
    fun showError(error: Throwable)
    fun showLoading()
    fun showEmptyState()
    fun hideLoading()
    fun showReferralLinkShare(link: ReferralLinkDescription)
    /**
     * SoftposRegistrationData is the import alias of ProfileNavigationEntry, so callers pass that
     * domain type here.
     */
    fun showSoftposRegistration(employee: SoftposRegistrationData, token: String, errorSource: Source)
    fun showMessage(message: String)
    fun showReferralScreen()
    fun setRegisterSoftposButtonVisible(visible: Boolean)
}
