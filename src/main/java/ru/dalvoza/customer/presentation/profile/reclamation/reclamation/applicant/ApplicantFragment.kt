/*
 * Drives a reclamation form that collects a recipient's identity document details and addresses,
 * with ApplicantPresenter handling the logic. The presenter is built in onAttach. onViewCreated
 * wires text fields, a date picker and a match-with-registration toggle into Observables and hands
 * them to the presenter, which answers through the ApplicantView methods. Date and toggle events
 * reach the presenter only through the two listener fields, which the Observable.create
 * subscribers read. Profile edits come back through onActivityResult under REQUEST_CODE_PROFILE.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.DatePicker
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import reclamationmodel.Applicant
import reclamationmodel.ApplicantDocument
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.play.core.assetpacks.DummyArgument
import app.core.CoreComponent
import android.app.DatePickerDialog as DateSelectionDialog
import di.ApiRegistry
import io.reactivex.Observable
import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import app.navigation.ForwardCommand
import navigation.asScreen
import navigation.forResult
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import viewmapping.ProfileData
import reclamation.ReclamationComponent
import reclamation.ComponentHolder as ReclamationComponentHolder
import ru.dalvoza.WebNavigator as CommonRouter
import ru.dalvoza.ProfileRouter
import ru.dalvoza.customer.R
import ru.dalvoza.customer.databinding.FragmentReclamationApplicantBinding
import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.ApplicantResultRouter
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.profile.ObserveUser
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.attachDummy
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.hideKeyboard
import ru.dalvoza.presentation.base.extension.hideSoftKeyboard
import screens.CommonDestination
import textinput.TextChangeEvent
import textinput.textChangeEvents

class ApplicantFragment :
    ActionBarFragment<ApplicantPresenterContract>(R.layout.fragment_reclamation_applicant), ApplicantView {

    /**
     * Binding to the fragment's view; reading it before the view exists or after it is destroyed
     * is not valid.
     */
    internal val views by viewBinding(FragmentReclamationApplicantBinding::bind)

    /**
     * Called by the toggle's click handler with the new state; the safe call drops events while
     * nothing has set it.
     */
    internal var matchWithRegistrationListener: ((Boolean) -> Unit)? = null
    private val matchWithRegistrationEvents = Observable.create(MatchWithRegistrationSubscriber(this))

    /**
     * Called from the date dialog with the chosen day; like the toggle listener, it does nothing
     * while null.
     */
    internal var dateOfIssueListener: ((IssueDate) -> Unit)? = null

    private val dateOfIssueEvents = Observable.create(DateOfIssueSubscriber(this))

    /**
     * The lambda runs on every read, so each access to profileRouter makes a fresh ApiRegistry
     * lookup rather than caching one.
     */
    private val profileRouter: ProfileRouter by ReadOnlyProperty<Any?, ProfileRouter> { _, _ ->
        ApiRegistry.provider.get(ProfileRouter::class.java)
    }

    /**
     * Assigned in onViewCreated; the loading and error methods throw
     * UninitializedPropertyAccessException if called earlier.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    private val commonRouter: CommonRouter by ReadOnlyProperty<Any?, CommonRouter> { _, _ ->
        ApiRegistry.provider.get(CommonRouter::class.java)
    }

    override fun setPostalAddressVisible(isVisible: Boolean) {
        views.tilPostalAddress.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setRecipientEditVisible(isVisible: Boolean) {
        views.tvSpecifyRecipientData.visibility = if (isVisible) View.VISIBLE else View.GONE
        views.ivEditRecipient.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setContinueEnabled(isEnabled: Boolean) {
        views.tvContinue.isEnabled = isEnabled
    }

    override fun showDateOfIssue(date: LocalDate) {
        // Shows the day without padding, the full month name and a four-digit year, in the default
        // locale.
        views.etDateOfIssue.setText(date.format(DateTimeFormatter.ofPattern("d MMMM yyyy")))
    }

    override fun showDocumentsPicker() {
        val dateDialog = DateSelectionDialog(
            requireContext(),
            R.style.DatePickerDialog
        )

        dateDialog.setOnDateSetListener(object : DateSelectionDialog.OnDateSetListener {
            override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
                // DatePicker months start at 0, so month + 1 converts to LocalDate's 1-based
                // months: a picked month value of 2 becomes month 3.
                dateOfIssueListener?.invoke(
                    IssueDate(
                        LocalDate.of(
                            year,
                            month + 1,
                            dayOfMonth
                        )
                    )
                )
            }
        })

        // Caps selection at the start of today in the device time zone, so no future issue date
        // can be picked.
        dateDialog.datePicker.maxDate =
            LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()
        dateDialog.show()
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showLoading() {
        viewStateSwitcher.showLoading()
    }

    override fun hideLoading() {
        // Ending the loading state means switching back to the content view.
        viewStateSwitcher.showContent()
    }

    override fun onBecomeVisible() {
        // If the view or toolbar is missing, or the host is not an AppCompatActivity, the action
        // bar setup is skipped.
        val toolbar = view?.findViewById<Toolbar>(R.id.toolbar)
        (activity as? AppCompatActivity)
            ?.apply {
                setSupportActionBar(toolbar)
                supportActionBar?.apply {
                    setTitle(R.string.reclamation_details)
                    setDisplayHomeAsUpEnabled(true)
                    setDisplayShowHomeEnabled(true)
                    setHomeAsUpIndicator(
                        this@ApplicantFragment.getTintedDrawable(
                            R.drawable.iconsandbuttons_arrow_left,
                            ColorSource.AttrColor(2130968649)
                        )
                    )
                }
            }
    }

    override fun navigateBack() {
        hideKeyboard()
        // Registers this fragment as the result target with REQUEST_CODE_PROFILE, which is what
        // lets onActivityResult recognise the answer.
        val screen = forResult(asScreen(profileRouter.profileEditScreen()), this, REQUEST_CODE_PROFILE)
        router.navigateTo(ForwardCommand(screen, false))
    }

    override fun showAddressConfirmation() {
        hideKeyboard()
        androidx.compose.foundation.text.NavigationHelper.navigateTo(
            asScreen(commonRouter.screen(CommonDestination)),
            false,
            router
        )
    }

    /**
     * Proceeds only when the arguments hold a serializable ApplicantResultRouter under
     * KEY_RESULT_ROUTER; otherwise the call does nothing beyond hiding the keyboard.
     */
    override fun sendApplication(applicant: Applicant, document: ApplicantDocument) {
        hideKeyboard()
        (arguments?.getSerializable(KEY_RESULT_ROUTER) as? ApplicantResultRouter)
            ?.also {
                ApplicantResultRouter.openApplicant(
                    ApplicantResultRouter.ApplicantArgs(
                        applicant,
                        document
                    ),
                    this
                )
            }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the profile edit request is handled, and the presenter learns whether the profile
        // changed.
        if (requestCode == REQUEST_CODE_PROFILE) {
            val isChanged = profileRouter.isProfileChanged(data)
            presenter.onProfileEditResult(isChanged)
        }
    }

    override fun onAttach(context: Context) {
        // The component holder is filled lazily, so the first fragment to attach creates the
        // shared instance and later ones reuse it.
        if (ReclamationComponentHolder.instance == null) {
            ReclamationComponentHolder.instance =
                ReclamationComponent.get()
        }
        val component = ReclamationComponentHolder.instance!!
        attachDummy(DummyArgument())
        // checkNotNull throws IllegalStateException if the core component has no scheduler or user
        // source yet.
        val schedulers = checkNotNull(CoreComponent.INSTANCE.rxScheduler)
        val profileRepository = checkNotNull(CoreComponent.INSTANCE.userDataSource)
        // The presenter is set before super.onAttach, so it already exists once the base class
        // runs its attach logic.
        presenter = ApplicantPresenter(schedulers, ObserveUser(profileRepository))
        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs the view hierarchy, so it cannot move to onAttach.
        viewStateSwitcher = ViewStateSwitcherFactory.create(views.vgContent)
        // Each click listener gets its own new LongRef rather than sharing one.
        views.tvContinue.setOnClickListener(ContinueClickListener(Ref.LongRef(), this))
        val keyword = getString(R.string.reclamation_i_confirm)
        val string = getString(R.string.reclamation_applicant_my_data_is_correct, keyword)

        views.tvDataConfirmation.text = SpannableString(string).apply {
            // The span covers the keyword's first occurrence: a keyword of length 11 starting at
            // index 20 spans indices 20 to 31, end exclusive.
            string.indexOf(keyword).let { keywordStart ->
                val keywordEnd = keyword.length + keywordStart
                setSpan(UnderlineSpan(), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(LinkSpan(this@ApplicantFragment), keywordStart, keywordEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // Without a LinkMovementMethod, the clickable span would not respond to taps.
        views.tvDataConfirmation.movementMethod = LinkMovementMethod()
        // Reusing the normal text colours makes the link look like ordinary text, so only the
        // underline marks it.
        views.tvDataConfirmation.setLinkTextColor(views.tvDataConfirmation.textColors)

        with(views.etDateOfIssue) {
            // With no input type and no focus, the keyboard never opens; the field only reacts to
            // clicks, which open the date picker.
            inputType = 0
            isFocusable = false
            isFocusableInTouchMode = false
        }
        views.etDateOfIssue.setOnClickListener(DateClickListener(Ref.LongRef(), this))

        with(views.tvMatchWithRegistration) {
            setOnClickListener { clickedView ->
                this@ApplicantFragment.view.hideSoftKeyboard()
                // Each tap inverts the selected state, starting from false, and reports the new
                // value.
                val isMatching = !clickedView.isSelected
                views.tvMatchWithRegistration.isSelected = isMatching
                matchWithRegistrationListener?.invoke(isMatching)
            }
            isSelected = false
        }

        views.ivEditRecipient.setOnClickListener(
            EditRecipientClickListener(Ref.LongRef(), this)
        )

        requireView().findViewById<View>(2131362994)!!
            .setOnClickListener(ActionViewClickListener(Ref.LongRef(), this))

        // Eight streams feed the presenter, in this order: document type, series, number, issuer,
        // issue date, registration address, match toggle and postal address.
        presenter
            .controlContinueButton(
                views.etDocumentType.textChangeEvents()
                    .map(TextChangeEvent::text),
                views.etDocumentSeries.textChangeEvents()
                    .map(TextChangeEvent::text),
                views.etDocumentNumber.textChangeEvents()
                    .map(TextChangeEvent::text),
                views.etIssuedBy.textChangeEvents()
                    .map(TextChangeEvent::text),
                dateOfIssueEvents,
                views.etAddressOfRegistration.textChangeEvents()
                    .map(TextChangeEvent::text),
                matchWithRegistrationEvents,
                views.etPostalAddress.textChangeEvents()
                    .map(TextChangeEvent::text)
            )
        // Runs after controlContinueButton, so the input streams are already connected when the
        // presenter starts.
        presenter.start()
    }

    override fun showUser(user: ProfileData) {
        views.recipientField.run {
            // A blank full name shows the em dash held in HYPHEN instead of an empty value.
            value = if (user.fullName().isBlank()) HYPHEN else user.fullName()
            additionalValue = NumberFormatter().formatPhone(user.phone)
        }
    }

    companion object {
        private const val KEY_RESULT_ROUTER = "result_router"
        private const val HYPHEN = "\u2014"
        /**
         * Must match the request code used in navigateBack for onActivityResult to pick up the
         * profile result.
         */
        private const val REQUEST_CODE_PROFILE = 100
    }
}
