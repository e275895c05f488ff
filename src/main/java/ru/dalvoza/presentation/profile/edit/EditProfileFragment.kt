/*
 * Lets the user edit their profile: the three name parts, gender, birthday and e-mail. onAttach
 * builds the presenter from a shared component, onViewCreated wires the listeners and starts the
 * presenter, and the presenter answers through the EditProfileView methods such as showUser,
 * showTimer and setProfileData. Taps on the name fields open a name-suggestions screen, whose
 * result comes back through the listener registered in onCreate and is written into the matching
 * field. The e-mail timer is requested in onStart and cancelled in onStop. On finishing,
 * setSaveButtonState reports the outcome to the target fragment and navigates back.
 */
package ru.dalvoza.presentation.profile.edit

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment

import by.kirich1409.viewbindingdelegate.viewBinding

import com.google.android.material.snackbar.Snackbar

import java.time.LocalDate
import java.time.format.DateTimeFormatter

import kotlin.jvm.internal.Ref
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

import ru.dalvoza.NameSuggestionsFactory as NameSuggestionsRouter
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.domain.profile.ChangeEmail
import ru.dalvoza.domain.profile.GetChangeEmailTimeout
import ru.dalvoza.domain.profile.GetUser
import ru.dalvoza.domain.profile.SetUserData
import ru.dalvoza.domain.profile.User
import ru.dalvoza.domain.profile.suggestions.PersonGender
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.feature_profile.R
import ru.dalvoza.feature_profile.databinding.FragmentEditProfileBinding
import ru.dalvoza.feature_profile.databinding.LayoutBodyEditProfileBinding
import ru.dalvoza.feature_profile.databinding.LayoutBottomEditProfileBinding
import ru.dalvoza.feature_profile.databinding.LayoutEditProfileBinding
import ru.dalvoza.feature_profile.databinding.LayoutHeaderEditProfileBinding
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.ViewStateSwitcher
import ru.dalvoza.presentation.base.FragmentUtils
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.DimensionExtensions.dpToPx
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.extension.showKeyboard
import ru.dalvoza.presentation.design.dialog.AlertBottomSheetFragment

import app.buildvars.FeatureRegistryHolder
import app.core.CoreComponent as CoreApi
import app.navigation.BackCommand2 as BackCommand
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.toRoute
import app.di4.AppComponent as ProfileDomainApi

class EditProfileFragment :
    ActionBarFragment<EditProfileActions>(R.layout.fragment_edit_profile), EditProfileView {

    companion object {
        /**
         * This is the only request code onActivityResult acts on; any other code with RESULT_OK is
         * ignored.
         */
        private const val CHANGE_NAME_REQUEST_CODE = 100
    }

    /**
     * Set in onViewCreated, so showError, showProgress or hideProgress called before that would
     * throw UninitializedPropertyAccessException.
     */
    private lateinit var viewStateSwitcher: ViewStateSwitcher

    /**
     * Each binding is bound against a sub-view of the fragment view found by id, so it can only be
     * read while that view exists.
     */
    private val views by viewBinding(LayoutEditProfileBinding::bind, R.id.edit_profile_content)

    private val rootViews by viewBinding(FragmentEditProfileBinding::bind)

    private val headerViews by viewBinding(LayoutHeaderEditProfileBinding::bind, R.id.header)

    private val bodyViews by viewBinding(LayoutBodyEditProfileBinding::bind, R.id.body)

    private val bottomViews by viewBinding(LayoutBottomEditProfileBinding::bind, R.id.bottom)

    /**
     * The provider looks the feature up in the registry on every read, so nothing is cached here.
     */
    private val nameSuggestionsRouter by NameSuggestionsRouterProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback writes into the header and body bindings, so it needs the view to exist
        // when a result arrives. The name type picks the field, and a null gender leaves the radio
        // buttons as they are.
        nameSuggestionsRouter.registerResultListener(this) { personName ->
            val name = personName.name
            when (personName.type) {
                PersonNameType.NAME -> headerViews.etName.setText(name)
                PersonNameType.PATRONYMIC -> headerViews.etMiddleName.setText(name)
                PersonNameType.SURNAME -> headerViews.etLastName.setText(name)
            }
            when (personName.gender) {
                PersonGender.MALE -> bodyViews.rbMale.isChecked = true
                PersonGender.FEMALE -> bodyViews.rbFemale.isChecked = true
                null -> Unit
            }
        }
    }

    override fun onAttach(context: Context) {
        // The component is created on the first attach and kept in the holder, so every later
        // attach reuses the same instance.
        if (!EditProfileComponentHolder.isInitialized) {
            EditProfileComponentHolder.INSTANCE = EditProfileComponent(CoreApi.INSTANCE, ProfileDomainApi.INSTANCE)
        }
        val component = EditProfileComponentHolder.INSTANCE

        FragmentUtils.attachDummy(this, Unit)

        // The presenter is assigned before super.onAttach runs, and all four use cases share the
        // same userDataSource.
        presenter = EditProfilePresenter(
            component.coreApi.rxScheduler,
            GetChangeEmailTimeout(component.profileDomainApi.userDataSource),
            GetUser(component.profileDomainApi.userDataSource),
            SetUserData(component.profileDomainApi.userDataSource),
            ChangeEmail(component.profileDomainApi.userDataSource)
        )

        super.onAttach(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // showProgress, hideProgress and showError all switch the state of this wrapper around
        // vgContent.
        viewStateSwitcher =
            ViewStateSwitcherFactory.create(views.vgContent)

        val toolbar = requireView().findViewById<TextView>(2131362994)!!

        // Each clickable view gets its own Ref.LongRef, so the debounce windows are kept per view
        // and never shared.
        toolbar.setOnClickListener(
            DebouncedClickListener(Ref.LongRef(), this)
        )

        bottomViews.btnSave.setOnClickListener(
            SaveClickListener(Ref.LongRef(), this)
        )

        bottomViews.tvSendLinkAgain.setOnClickListener(
            ResendClickListener(Ref.LongRef(), this)
        )

        // With no input type and no focus, the field cannot take keyboard input, and a click opens
        // the date picker instead.
        bodyViews.etBirthday.inputType = InputType.TYPE_NULL
        bodyViews.etBirthday.isFocusable = false
        bodyViews.etBirthday.isFocusableInTouchMode = false

        bodyViews.etBirthday.setOnClickListener(
            BirthdayClickListener(Ref.LongRef(), this)
        )

        // afterTextChanged also fires for setText calls, so the e-mail that showUser fills in
        // reaches the presenter too.
        bottomViews.etEmail.addTextChangedListener(
            EmailTextWatcher(this)
        )

        // These touch listeners consume every event, so the name fields never get focus or the
        // keyboard.
        headerViews.etName.setOnTouchListener(
            NameTouchListener(headerViews.etName, this)
        )

        headerViews.etLastName.setOnTouchListener(
            LastNameTouchListener(headerViews.etLastName, this)
        )

        headerViews.etMiddleName.setOnTouchListener(
            MiddleNameTouchListener(headerViews.etMiddleName, this)
        )

        // Started only after every listener is set, so the data the presenter delivers lands in a
        // fully wired screen.
        presenter.start()
    }

    override fun onStart() {
        super.onStart()
        // Requested on every start and paired with cancelTimer in onStop, so the countdown runs
        // only while the fragment is started.
        presenter.requestChangeEmailTimeout()
    }

    override fun onStop() {
        super.onStop()
        presenter.cancelTimer()
    }

    override fun onBecomeVisible() {
        // If the toolbar is not found, setSupportActionBar receives null. The title and the tinted
        // back arrow are set again on each call.
        val toolbar = view?.findViewById<Toolbar>(R.id.profile_toolbar)
        (activity as? AppCompatActivity)?.let {
            it.setSupportActionBar(toolbar)
            it.supportActionBar?.apply {
                setTitle(R.string.action_bar_edit_personal_data)
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)
                setHomeAsUpIndicator(
                    getTintedDrawable(
                        resId = R.drawable.ic_arrow_back_24,
                        color = ColorSource.AttrColor(2130968649)
                    )
                )
            }
        }
    }

    override fun showUser(user: User) {
        headerViews.etName.setText(user.firstName)
        headerViews.etLastName.setText(user.lastName)
        headerViews.etMiddleName.setText(user.middleName)

        // Any gender value other than MALE checks the female button.
        if (user.gender == User.Gender.MALE) {
            bodyViews.rbMale.isChecked = true
        } else {
            bodyViews.rbFemale.isChecked = true
        }

        // Falls back to the e-mail still awaiting confirmation when the email is null or blank.
        bottomViews.etEmail.setText(
            if (user.email.isNullOrBlank()) {
                user.pendingEmail
            } else {
                user.email
            }
        )

        // The pattern gives the day without a leading zero, the full month name in the default
        // locale and a four-digit year. Once a birth date exists, the field is locked: its click
        // listener is removed and taps on vBirthdayAlreadySet show a hint instead.
        user.birthDate?.let {
            val formatter = DateTimeFormatter.ofPattern("d MMMM yyyy")
            bodyViews.etBirthday.setText(formatter.format(it))

            with(bodyViews.etBirthday) {
                setOnClickListener(null)
                isEnabled = false
                background = null

                // Sets the color explicitly so the locked field keeps the primary text color even
                // though it is disabled.
                setTextColor(requireContext().colorOf(R.attr.textPrimary))
            }

            bodyViews.vBirthdayAlreadySet.setOnClickListener(
                HintClickListener(Ref.LongRef(), this)
            )
        }
    }

    override fun setResendEnabled(isEmailConfirmed: Boolean) {
        // A confirmed e-mail gets the link color and an enabled resend view; otherwise the view
        // shows primary text and is disabled. gChangeEmailAfter is shown only while the e-mail is
        // not confirmed.
        val color = if (isEmailConfirmed) {
            requireContext().colorOf(R.attr.link)
        } else {
            requireContext().colorOf(R.attr.textPrimary)
        }
        bottomViews.tvSendLinkAgain.setTextColor(color)
        bottomViews.tvSendLinkAgain.isEnabled = isEmailConfirmed

        if (isEmailConfirmed) {
            bottomViews.gChangeEmailAfter.visibility = View.GONE
        } else {
            bottomViews.gChangeEmailAfter.visibility = View.VISIBLE
        }
    }

    override fun showEmailChangeTimer() {
        val result = Intent().apply {
            putExtra("extra.EMAIL_NOT_CONFIRMED", true)
        }
        // The flag goes out as the activity result, unlike setSaveButtonState, which reports to
        // the target fragment.
        requireActivity().setResult(Activity.RESULT_OK, result)
    }

    override fun setSaveButtonState(userChanged: Boolean, emailNotConfirmed: Boolean) {
        // The result is sent straight into the target's onActivityResult, and it carries only the
        // flags that are true. Navigation back happens whether or not a target is set.
        runWhenResumed {
            val target = targetFragment
            if (target != null) {
                val result = Intent()
                if (userChanged) {
                    result.putExtra("extra.USER_CHANGED", true)
                }
                if (emailNotConfirmed) {
                    result.putExtra("extra.EMAIL_NOT_CONFIRMED", true)
                }
                target.onActivityResult(targetRequestCode, Activity.RESULT_OK, result)
            }
            router.execute(BackCommand)
        }
    }

    override fun showTimer(remainingSeconds: Long) {
        bottomViews.gChangeEmailAfter.visibility = View.VISIBLE

        // For example, 125 seconds gives minutes 2 and seconds 5, shown as "2:05". 45 seconds
        // gives minutes 0, so the seconds-only string is used with 45.
        val minutes = remainingSeconds / 60L
        val seconds = remainingSeconds % 60L

        val timeRemaining = if (minutes > 0L) {
            getString(
                R.string.email_link_not_received_minutes_and_seconds,
                String.format(
                    "%d:%02d",
                    minutes,
                    seconds
                )
            )
        } else {
            getString(R.string.email_link_not_received_seconds, remainingSeconds)
        }

        val timerText = getString(R.string.email_link_time_remaining, timeRemaining)

        bottomViews.tvTimer.text = timerText
    }

    override fun setProfileData(email: String?, isUsedByAnotherEmail: Boolean) {
        // The right padding is applied only while gConfirmEmail is visible and goes back to 0 when
        // it is hidden. The error names the e-mail used to log in only when that e-mail is not
        // blank.
        if (isUsedByAnotherEmail) {
            bottomViews.etEmail.updatePadding(right = dpToPx(116))
            bottomViews.tvEmailError.text = if (email.isNullOrBlank()) {
                getString(R.string.email_used_error)
            } else {
                "${getString(R.string.email_used_error)}. ${getString(R.string.email_used_to_login, email)}"
            }
            bottomViews.gConfirmEmail.visibility = View.VISIBLE
        } else {
            bottomViews.etEmail.updatePadding(right = 0)
            bottomViews.gConfirmEmail.visibility = View.GONE
            // In the not-used case, the change-after countdown group is hidden as well.
            bottomViews.gChangeEmailAfter.visibility = View.GONE
        }
    }

    override fun showError(throwable: Throwable) {
        viewStateSwitcher.showError(throwable)
    }

    override fun showProgress() {
        viewStateSwitcher.showLoading()
    }

    override fun showEmailAlreadyUsed() {
        // The tag lets onActivityCreated find this dialog and dismiss it after the fragment is
        // recreated.
        runWhenResumed {
            AlertBottomSheetFragment()
                .apply {
                    title = this@EditProfileFragment.getString(R.string.email_used_dialog_title)
                    message = this@EditProfileFragment.getString(R.string.email_used_dialog_text)
                    positiveButton = this@EditProfileFragment.getString(R.string.email_used_dialog_button_ok)

                    isCloseable = true

                    // A RESULT_OK delivered with this code takes the branch that opens the email
                    // keyboard.
                    setTargetFragment(this@EditProfileFragment, CHANGE_NAME_REQUEST_CODE)
                }
                .show(parentFragmentManager, "email_used")
        }
    }

    override fun showEmailSent() {
        // The tag "email_confirmed" lets onActivityCreated find this dialog and dismiss it after
        // recreation.
        runWhenResumed {
            AlertBottomSheetFragment()
                .apply {
                    title = this@EditProfileFragment.getString(R.string.email_confirmed_dialog_title)
                    message = this@EditProfileFragment.getString(R.string.email_confirmed_dialog_text)
                    positiveButton = this@EditProfileFragment.getString(R.string.email_used_dialog_button_ok)

                    isCloseable = true
                }
                .show(parentFragmentManager, "email_confirmed")
        }
    }

    override fun hideProgress() {
        viewStateSwitcher.showContent()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Only a restored fragment can have dialogs left over from before, so a first creation
        // returns here.
        if (savedInstanceState == null) return

        val emailConfirmedDialog =
            parentFragmentManager.findFragmentByTag("email_confirmed") as? DialogFragment
        emailConfirmedDialog?.dismiss()

        val usedEmailDialog =
            parentFragmentManager.findFragmentByTag("email_used") as? DialogFragment
        usedEmailDialog?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            CHANGE_NAME_REQUEST_CODE -> {
                val etEmail = bottomViews.etEmail
                // The keyboard is opened on the e-mail field after a 450 ms delay.
                etEmail.postDelayed({ etEmail.showKeyboard() }, 450L)
            }
        }
    }

    fun updateName(name: String, personNameType: PersonNameType) {
        // The current text of the field and its name type go to the suggestions screen, whose
        // choice comes back through the listener registered in onCreate.
        router.execute(
            NavigateCommand(
                nameSuggestionsRouter
                    .createNameSuggestions(name, personNameType)
                    .toRoute(),
                false
            )
        )
    }

    // Resolves a color from a theme attribute.
    private fun Context.colorOf(attr: Int): Int {
        val value = TypedValue()
        // If the attribute is not set in the theme, value.data stays 0.
        theme.resolveAttribute(attr, value, true)
        return value.data
    }

    class HintClickListener(
        private val lastTimeClicked: Ref.LongRef,
        private val fragment: EditProfileFragment,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            val actionTime = SystemClock.elapsedRealtime()
            // lastTimeClicked holds the earliest time the next click is accepted. A click at 10000
            // ms sets it to 10500, a click at 10300 is ignored, and a click at 10501 is accepted.
            if (actionTime > lastTimeClicked.element) {
                lastTimeClicked.element = actionTime + 500L
                // The snackbar is attached to the root of the fragment layout.
                Snackbar.make(fragment.rootViews.root, 2131952146, Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Sends the form as it stands: the name parts, the e-mail and the checked gender (female
     * unless male is checked, as in showUser).
     */
    private fun saveProfile() {
        // The birthday is not sent here; pickBirthday passes it to the presenter separately
        // through setBirthDate.
        presenter.saveProfile(
            firstName = headerViews.etName.text.toString(),
            lastName = headerViews.etLastName.text.toString(),
            middleName = headerViews.etMiddleName.text.toString(),
            email = bottomViews.etEmail.text.toString(),
            gender = if (bodyViews.rbMale.isChecked) User.Gender.MALE else User.Gender.FEMALE
        )
    }

    /**
     * Shows a date picker on today's date; the picked date goes to the presenter and the field.
     */
    private fun pickBirthday() {
        val today = LocalDate.now()
        DatePickerDialog(requireContext(), { _, year, month, dayOfMonth ->
            val date = LocalDate.of(year, month + 1, dayOfMonth)
            presenter.setBirthDate(date)
            bodyViews.etBirthday.setText(DateTimeFormatter.ofPattern("d MMMM yyyy").format(date))
        }, today.year, today.monthValue - 1, today.dayOfMonth).show()
    }

    /**
     * The same 500 ms debounce as HintClickListener, around the given action.
     */
    abstract class DebouncedAction(private val lastTimeClicked: Ref.LongRef) : View.OnClickListener {
        override fun onClick(v: View) {
            val actionTime = SystemClock.elapsedRealtime()
            // The comparison is strict, so a click landing exactly on the deadline is still
            // ignored.
            if (actionTime > lastTimeClicked.element) {
                lastTimeClicked.element = actionTime + 500L
                onDebouncedClick()
            }
        }

        abstract fun onDebouncedClick()
    }

    /** The toolbar action saves the profile. */
    class DebouncedClickListener(lastTimeClicked: Ref.LongRef, private val fragment: EditProfileFragment) :
        DebouncedAction(lastTimeClicked) {
        /**
         * The toolbar and the save button hold separate LongRefs, so a tap on each within 500 ms
         * starts two saves.
         */
        override fun onDebouncedClick() = fragment.saveProfile()
    }

    class SaveClickListener(lastTimeClicked: Ref.LongRef, private val fragment: EditProfileFragment) :
        DebouncedAction(lastTimeClicked) {
        override fun onDebouncedClick() = fragment.saveProfile()
    }

    /** Sends the confirmation link again to the e-mail in the field. */
    class ResendClickListener(lastTimeClicked: Ref.LongRef, private val fragment: EditProfileFragment) :
        DebouncedAction(lastTimeClicked) {
        override fun onDebouncedClick() = fragment.presenter.changeEmail(fragment.bottomViews.etEmail.text.toString())
    }

    class BirthdayClickListener(lastTimeClicked: Ref.LongRef, private val fragment: EditProfileFragment) :
        DebouncedAction(lastTimeClicked) {
        /**
         * Runs only while the birthday is unset, because showUser removes this listener once a
         * birth date exists.
         */
        override fun onDebouncedClick() = fragment.pickBirthday()
    }

    class EmailTextWatcher(private val fragment: EditProfileFragment) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

        override fun afterTextChanged(s: Editable?) {
            // A null Editable is sent as an empty string.
            fragment.presenter.onEmailTextChanged(s?.toString().orEmpty())
        }
    }

    /**
     * A tap on a name field opens name suggestions for it instead of the keyboard; the touch is
     * consumed.
     */
    abstract class NameFieldTouchListener(
        private val field: TextView,
        private val fragment: EditProfileFragment,
        private val type: PersonNameType,
    ) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Only ACTION_UP opens suggestions. Returning true for every event also swallows DOWN
            // and MOVE, so the EditText never reacts to touches.
            if (event.action == MotionEvent.ACTION_UP) fragment.updateName(field.text.toString(), type)
            return true
        }
    }

    class NameTouchListener(field: TextView, fragment: EditProfileFragment) :
        NameFieldTouchListener(field, fragment, PersonNameType.NAME)

    class LastNameTouchListener(field: TextView, fragment: EditProfileFragment) :
        NameFieldTouchListener(field, fragment, PersonNameType.SURNAME)

    class MiddleNameTouchListener(field: TextView, fragment: EditProfileFragment) :
        NameFieldTouchListener(field, fragment, PersonNameType.PATRONYMIC)

    private object NameSuggestionsRouterProvider : ReadOnlyProperty<Any?, NameSuggestionsRouter> {
        override fun getValue(
            thisRef: Any?,
            property: KProperty<*>
        ): NameSuggestionsRouter {
            // Returns whatever the registry holds for this class at the moment of each read.
            return FeatureRegistryHolder.registry.getFeature(NameSuggestionsRouter::class.java)
        }
    }
}
