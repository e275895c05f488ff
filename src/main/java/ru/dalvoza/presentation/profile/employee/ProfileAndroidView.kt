/*
 * Renders an employee profile screen as a FrameLayout that creates its own presenter, inflates the
 * layout and forwards clicks and pull-to-refresh to that presenter, which calls back into the show
 * and hide methods here. Loading, error and empty states go through a ViewStateSwitcher wrapped
 * around the swipe-refresh layout, while profile content is written straight into the binding.
 * Routers are looked up in the feature registry each time their property is read. Glide loading,
 * the referral dialog and screen navigation all go through containerFragment, so it must be
 * assigned before the presenter reaches those calls.
 */
package ru.dalvoza.presentation.profile.employee

import actionbar.ActionBarViewObjectProducer
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import app.core.CoreComponent
import databinding.ProfileBinding
import domaindi.DomainComponent
import app.buildvars.FeatureRegistryHolder as Features
import imageloading.TransitionFactoryWrapper
import kotlin.properties.ReadOnlyProperty
import kotlinx.collections.immutable.toImmutableList
import app.navigation.NavigateCommand as NavCommand
import app.navigation.RouterRoot as Router
import routing.fragmentScreen
import referral.ReferralLinkDescription
import ru.dalvoza.EmployeeReferralRouter
import ru.dalvoza.R
import ru.dalvoza.code_scanner.CodeScannerRouter
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.auth.employee.seller.EmployeeLogout
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.order.employee.DeviceSupportCheck
import ru.dalvoza.domain.order.employee.EraseSoftposLoginsUseCase
import ru.dalvoza.domain.profile.employee.Employee
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry as EmployeeNavEntry
import ru.dalvoza.domain.profile.employee.GetEmployeeNavGroups
import ru.dalvoza.domain.shop.Shop
import ru.dalvoza.navgroup.NavEntryNavigator
import ru.dalvoza.navgroup.NavItem as NavigationGroup
import ru.dalvoza.presentation.base.AbsBaseFragment
import ru.dalvoza.presentation.base.TextResource
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.clickDebounced
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import ru.dalvoza.presentation.referral.GetWebHost
import ru.dalvoza.presentation.referral.ReferralLinkFactory
import ru.dalvoza.twocan.TwoCanPaymentRouter
import ru.dalvoza.util.barcodes.BarcodeImages
import source.Source as WebViewAuthType

class ProfileAndroidView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs), EmployeeProfileView {

    /**
     * Set by the host after construction; reading it earlier throws
     * UninitializedPropertyAccessException, which affects showEmployee, parentFragmentManager and
     * router.
     */
    override lateinit var containerFragment: AbsBaseFragment<*>
    /**
     * Assigned in init, so it exists before any click or refresh handler can call it.
     */
    lateinit var presenter: EmployeeProfilePresenter
    /**
     * The delegate is a lambda ReadOnlyProperty, so the registry is queried on every read rather
     * than once; the same holds for the three routers below.
     */
    private val codeScannerRouter: CodeScannerRouter by ReadOnlyProperty<Any?, CodeScannerRouter> { _, _ ->
        Features.registry.get(CodeScannerRouter::class.java)
    }
    private val twoCanPaymentRouter: TwoCanPaymentRouter by ReadOnlyProperty<Any?, TwoCanPaymentRouter> { _, _ ->
        Features.registry.get(TwoCanPaymentRouter::class.java)
    }
    private val employeeReferralRouter: EmployeeReferralRouter by ReadOnlyProperty<Any?, EmployeeReferralRouter> { _, _ ->
        Features.registry.get(EmployeeReferralRouter::class.java)
    }
    private val navEntryNavigator: NavEntryNavigator by ReadOnlyProperty<Any?, NavEntryNavigator> { _, _ ->
        Features.registry.get(NavEntryNavigator::class.java)
    }
    private lateinit var views: ProfileBinding
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * Must be set from outside before setupActionBar runs, because that method reads it and
     * reading a lateinit before assignment throws.
     */
    lateinit var inputArguments: InputArguments

    init {
        // Builds the presenter with its dependencies from the shared component
        presenter = EmployeeProfileInjector.createPresenter()
        // The presenter keeps this view as the target of its show and hide calls.
        presenter.view = this
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child directly.
        views = ProfileBinding.inflate(LayoutInflater.from(context), this, true)
        // Retry from the error state reloads the user with the INITIAL strategy, while the pull
        // gesture goes through onRefresh instead.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.srlProfile, onRetry = {
            presenter.getUser(ProfileContract.Presenter.GetUserStrategy.INITIAL)
        })
        views.ivQRCode.clickDebounced { presenter.onQrCodeClick() }
        views.tvAssistQRCode.clickDebounced { presenter.loadReferralLink() }
        views.tvLogout.clickDebounced { presenter.exit() }
        views.tvRegisterSoftpos.clickDebounced { presenter.onRegisterSoftposClick() }
        views.tvSendTechInfo.clickDebounced { presenter.onSendTechInfoClick() }

        // resolveAttribute is called with resolveRefs true, so data holds the final colour even
        // when the theme attribute points at a colour resource.
        val accentColor = TypedValue()
        context.theme.resolveAttribute(R.attr.attrAppColorAccent, accentColor, true)
        views.srlProfile.setColorSchemeColors(accentColor.data)
        val refreshBackgroundColor = TypedValue()
        context.theme.resolveAttribute(R.attr.attrBackgroundRefreshLoader, refreshBackgroundColor, true)
        views.srlProfile.setProgressBackgroundColorSchemeColor(refreshBackgroundColor.data)
        views.srlProfile.setOnRefreshListener { presenter.onRefresh() }
    }

    override fun setupActionBar(actionBar: ActionBarViewObjectProducer) {
        actionBar.setTitle(context.getString(R.string.title_profile))
        inputArguments
    }

    /**
     * Stops the swipe-refresh spinner and, if the state switcher shows loading, returns it to the
     * content; an error or empty state stays.
     */
    override fun hideLoading() {
        // Clearing isRefreshing is needed because a pull gesture starts the spinner itself,
        // outside the switcher.
        views.srlProfile.isRefreshing = false
        viewStateSwitcher.hideLoading()
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showEmptyState() {
        viewStateSwitcher.showEmpty()
    }

    override fun showEmployee(employee: Employee) {
        with(context) {
            // Glide is bound to the fragment, so the request follows its lifecycle; the photo is
            // circle-cropped, shows the placeholder until it loads and cross-fades in over 300 ms.
            // The !! throws if the placeholder drawable cannot be resolved.
            Glide
                .with(containerFragment)
                .load(employee.photoUrl)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(ContextCompat.getDrawable(this, R.drawable.ic_profile_avatar_placeholder)!!)
                .transition(
                    DrawableTransitionOptions.with(TransitionFactoryWrapper(DrawableCrossFadeFactory.Builder(300).setCrossFadeEnabled(true).build()))
                )
                .into(views.ivAvatar)

            val code = employee.code
            // A QR bitmap is drawn only for a non-blank code, with 40 dp converted by dpToPx for
            // both width and height.
            if (!code.isBlank()) {
                val qrCodeSize = 40f
                views.ivQRCode.setImageBitmap(
                    BarcodeImages.createQrBitmap(dpToPx(qrCodeSize.toInt()), dpToPx(qrCodeSize.toInt()), code)
                )
            }
            // The label is set even when the code is blank, so a blank code clears it.
            views.tvCode.text = code
            views.tvName.text = employee.fullName

            val appointment = employee.appointment
            // A blank appointment hides the row instead of leaving an empty line.
            if (appointment.isBlank()) {
                views.tvAppointment.visibility = View.GONE
            } else {
                views.tvAppointment.text = appointment
                views.tvAppointment.visibility = View.VISIBLE
            }

            // The region group is hidden for every employee shown here.
            views.gRegion.visibility = View.GONE

            views.tvPhone.text = NumberFormatter.applyMask(employee.phone)
            // A blank email falls back to a string resource, and the email group is made visible
            // in both cases.
            views.tvEmail.text = employee.email.ifBlank { getString(R.string.employee_profile_no_position) }
            views.gEmail.visibility = View.VISIBLE
        }
    }

    // Restarts the app from its launch activity
    override fun showRetryButton() {
        // getLaunchIntentForPackage can return null, and the !! then throws; CLEAR_TASK with
        // NEW_TASK clears the current task so the launch activity starts fresh.
        val intent = context.packageManager
            .getLaunchIntentForPackage(context.packageName)!!
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

        context
            .startActivity(
                intent
            )
    }

    override fun onDetachedFromWindow() {
        // The presenter is stopped each time the view leaves the window, before the superclass
        // detaches it.
        presenter.stop()
        super.onDetachedFromWindow()
    }

    /**
     * Showing groups hides the three standalone actions; setRegisterSoftposButtonVisible also
     * checks these items, so while groups are present the softpos button stays gone.
     */
    override fun showNavigationGroups(groups: List<NavigationGroup>) {
        views.navGroups.items = groups.toImmutableList()
        views.tvAssistQRCode.visibility = View.GONE
        views.tvRegisterSoftpos.visibility = View.GONE
        views.tvSendTechInfo.visibility = View.GONE
    }

    override fun showShops(shops: List<Shop>) {
        // An empty list hides both the workplace and its expand toggle.
        if (shops.isEmpty()) {
            views.gWorkplace.visibility = View.GONE
            views.gExpandWorkplace.visibility = View.GONE
        } else {
            views.gWorkplace.visibility = View.VISIBLE
            // The collapsed text holds only the first shop.
            val shopsBuilder = SpannableStringBuilder()
            for (shop in shops.take(1)) {
                appendShop(shopsBuilder, shop)
            }
            views.tvWorkplace.text = shopsBuilder

            // With two or more shops a second builder holds every shop, the first included; for
            // three shops the collapsed text shows one shop and the expanded text shows all three,
            // separated by blank lines.
            if (shops.size > 1) {
                val extendedShops = SpannableStringBuilder()
                for (shop in shops) {
                    appendShop(extendedShops, shop)
                }
                // The text is chosen from the toggle's current selected state before any click,
                // and the listener receives both builders to switch between.
                updateExpandLabel(shopsBuilder, extendedShops)
                views.tvExpandWorkplace.setOnClickListener(
                    WorkplaceClickListener(this, shopsBuilder, extendedShops)
                )

                views.gExpandWorkplace.visibility = View.VISIBLE
            } else {
                views.gExpandWorkplace.visibility = View.GONE
            }
        }
    }

    /**
     * Appends one shop: a blank line before it when the builder already has text, then the title
     * styled with a text appearance span, then the address on its own line. For titles A and C
     * with addresses B and D, two calls give "A\nB\n\nC\nD".
     */
    fun appendShop(builder: SpannableStringBuilder, shop: Shop) {
        val title = shop.title
        if (builder.isNotEmpty()) {
            builder
                .appendLine()
                .appendLine()
        }

        if (title.isNotEmpty()) {
            builder.append(
                title,
                TextAppearanceSpan(context, R.style.Theme_DalvozaCloudPayments_Text_Medium_Primary),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // Checked again after the title, so an empty title on an empty builder adds no newline and
        // the address starts the text.
        if (builder.isNotEmpty()) {
            builder.appendLine()
        }

        builder.append(shop.address)
    }

    /**
     * Wraps the code scanner screen, given the code and a title resource, as a fragment screen and
     * navigates to it under the key "qr_code".
     */
    override fun showMessage(code: String) {
        val screen = fragmentScreen(
            codeScannerRouter.createScreen(TextResource(R.string.scanner_title), code, null)
        )
        router.navigate(NavCommand("qr_code", screen))
    }

    override fun showReferralLinkShare(description: ReferralLinkDescription) {
        // The dialog is shown through the container's parent fragment manager with no tag.
        employeeReferralRouter
            .createReferralDialog()
            .show(parentFragmentManager, null)
    }

    override fun showReferralScreen() {
        twoCanPaymentRouter.paymentScreen()
    }

    override fun showSoftposRegistration(
        entry: EmployeeNavEntry,
        serverUrl: String,
        webViewAuthType: WebViewAuthType
    ) {
        // Navigation is handed to the registry's navigator together with this context and the
        // container's router.
        navEntryNavigator.navigate(context, router, entry, serverUrl, webViewAuthType)
    }

    fun updateExpandLabel(
        shortList: SpannableStringBuilder,
        extendedList: SpannableStringBuilder
    ) {
        // The toggle's isSelected is the expand flag: true shows every shop with the hide label,
        // false shows the first shop with the show all label.
        val isExpand = views.tvExpandWorkplace.isSelected
        val list = if (isExpand) extendedList else shortList
        views.tvWorkplace.text = list
        views.tvExpandWorkplace.text =
            if (isExpand) context.getString(R.string.hide) else context.getString(R.string.show_all)
    }

    /**
     * Read from containerFragment on each access, so it always reflects the fragment assigned at
     * that moment.
     */
    private val parentFragmentManager
        get() = containerFragment
            .parentFragmentManager

    private val router: Router
        get() = containerFragment
            .router

    class InputArguments

    /**
     * The button is shown only when the flag is set and no navigation groups are shown.
     * Otherwise it stays gone.
     */
    override fun setRegisterSoftposButtonVisible(isVisible: Boolean) {
        views.tvRegisterSoftpos.visibility =
            if (isVisible && views.navGroups.items.isEmpty()) View.VISIBLE else View.GONE
    }
}
