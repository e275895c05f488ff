/*
 * Drives a profile editing screen: it loads the user, saves name, gender and birth date, submits
 * email changes and runs a per-second countdown before a confirmation email can be resent. The
 * loaded user is kept as currentUser, and later edits are compared against it; onEmailTextChanged
 * and requestChangeEmailTimeout do nothing until loadUser has set it. Results are observed on the
 * main thread, and every subscription is added to disposables. Request failures go to
 * processError, which hides progress and shows either the email-taken message or a generic error.
 */
package ru.dalvoza.presentation.profile.edit

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Predicate
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.profile.ChangeEmail
import ru.dalvoza.domain.profile.EmailAlreadyUsedException
import ru.dalvoza.domain.profile.GetChangeEmailTimeout
import ru.dalvoza.domain.profile.GetUser
import ru.dalvoza.domain.profile.SetUserData
import ru.dalvoza.domain.profile.User
import ru.dalvoza.presentation.base.AbstractPresenter
import ru.dalvoza.presentation.model.UserView
import ru.dalvoza.presentation.model.asView

class EditProfilePresenter(
    private val rxSchedulers: RxSchedulers,
    private val getChangeEmailTimeout: GetChangeEmailTimeout,
    private val getUser: GetUser,
    private val setUserData: SetUserData,
    private val changeEmail: ChangeEmail,
) : AbstractPresenter<EditProfileView>(), EditProfileActions {


    private lateinit var currentUser: UserView
    private var birthDate: LocalDate? = null
    /**
     * Latches true after any successful email change, and nothing here resets it, so saveProfile
     * still reports an email change once the field matches again.
     */
    private var emailChanged: Boolean = false
    /**
     * Holds only the latest countdown, so cancelTimer can stop it without touching the other
     * subscriptions.
     */
    private var timerObserver: Disposable? = null
    /**
     * Stays true until a user with a non-blank email is loaded, and picks the branch
     * onEmailTextChanged takes.
     */
    private var emailEmpty: Boolean = true

    override fun start() {
        loadUser()
    }

    override fun loadUser() {
        view.showProgress()
        val observer = getUser.repository.getUser()
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doAfterSuccess {
                view.hideProgress()
            }
            .subscribe({ user ->
                val userData = user.asView()
                currentUser = userData
                view.showUser(user)
                emailEmpty = userData.email.isNullOrBlank()
                // The flag passed on is true when the stored email is present.
                val isEmailEmpty = !emailEmpty
                view.setProfileData(userData.email, isEmailEmpty)
                // With no email there is nothing to confirm, so no timeout is fetched.
                if (!emailEmpty) requestChangeEmailTimeout()
            }, ::processError)
        addDisposable(disposables, observer)
    }

    override fun setBirthDate(date: LocalDate) {
        birthDate = date
    }

    override fun changeEmail(email: String) {
        view.showProgress()
        val observer = changeEmail.execute(ChangeEmail.Params(email))
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .doOnSuccess { emailChanged = true }
            .doAfterSuccess {
                view.hideProgress()
            }
            .subscribe({ data ->
                view.showEmailSent()
                // The stored email is still shown, because currentUser is not updated here.
                view.setProfileData(currentUser.email, true)
                view.showEmailChangeTimer()
                startChangeEmailTimer(data.value)
            }, ::processError)
        addDisposable(disposables, observer)
    }

    /**
     * Both branches hide progress, because this handler ends every failed request that began with
     * showProgress.
     */
    private fun processError(error : Throwable) {
        when (error) {
            is EmailAlreadyUsedException -> {
                view.hideProgress()
                view.showEmailAlreadyUsed()
            }
            else -> {
                view.hideProgress()
                view.showError(error)
            }
        }
    }

    override fun saveProfile(
        firstName: String,
        lastName: String,
        middleName: String,
        email: String,
        gender: User.Gender
    ) {
        view.showProgress()
        // setUserData receives middleName before lastName.
        val observer = setUserData.repository.setUserData(
            firstName,
            middleName,
            lastName,
            birthDate,
            gender
        ).flatMap {
            val currentEmail = currentUser.email
            // Only a differing email sends a change request, and the map after it then always
            // yields true. Otherwise the earlier latch value is reused.
            val isEmailChanged = currentEmail != email
            val emailChangeQuery =
                if (isEmailChanged) changeEmail.execute(ChangeEmail.Params(email))
                    .doOnSuccess { emailChanged = true }
                    .map { isEmailChanged || emailChanged }
                else Single.just(emailChanged)
            // Example: the same names and gender, no birth date picked, the same email and no
            // earlier change give Pair(false, false). Picking any birth date makes the first value
            // true.
            emailChangeQuery.map({ data ->

                val isProfileChanged = currentUser.firstName != firstName ||
                        currentUser.middleName != middleName ||
                        currentUser.lastName != lastName ||
                        currentUser.gender != gender ||
                        birthDate != null

                Pair(isProfileChanged, data)
            })
        }
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ (isProfileChanged, isEmailChanged) ->
                view.setSaveButtonState(isProfileChanged, isEmailChanged)
            }, ::processError)
        addDisposable(disposables, observer)
    }

    override fun onEmailTextChanged(email: String) {
        // Typing can arrive before loading finishes, so until currentUser is set the handler does
        // nothing.
        if (!::currentUser.isInitialized) return
        // A user without a stored email has no pending confirmation, so the timer is stopped.
        if (emailEmpty) {
            view.setProfileData(currentUser.email, false)
            cancelTimer()
        } else {
            // True when the typed text matches the stored email. Only then does the countdown
            // resume, and any other text stops it.
            val isEmailChanged = currentUser.email == email
            if (isEmailChanged) requestChangeEmailTimeout()
            else cancelTimer()
            view.setProfileData(currentUser.email, isEmailChanged)
        }
    }

    override fun requestChangeEmailTimeout() {
        if (!::currentUser.isInitialized) return
        // Fetches the remaining timeout off the main thread before starting the countdown.
        val observer = getChangeEmailTimeout.repository.getChangeEmailTimeout()
            .subscribeOn(rxSchedulers.ioScheduler())
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe({ data ->
                startChangeEmailTimer(data.value)
            }, ::processError)
        addDisposable(disposables, observer)
    }

    override fun cancelTimer() {
        timerObserver?.dispose()
    }

    fun startChangeEmailTimer(timeoutSeconds: Long) {
        // Cancelling first keeps a single countdown running when the timer restarts.
        cancelTimer()
        view.setResendEnabled(false)
        view.showTimer(timeoutSeconds)
        // Ticks 0, 1, 2 and so on arrive one second apart and stop on the tick equal to
        // timeoutSeconds, and each tick maps to the seconds left. With 3, after the initial 3 the
        // view gets 3, 2 and 1, then 0 re-enables resend four seconds in.
        val observer = Observable.interval(
            1L,
            TimeUnit.SECONDS,
            Schedulers.computation()
        )
            .takeUntil(Predicate { it == timeoutSeconds })
            .map { timeoutSeconds - it }
            .observeOn(rxSchedulers.mainThreadScheduler())
            .subscribe { second ->
                if (second > 0) view.showTimer(second)
                else view.setResendEnabled(true)
            }
        timerObserver = observer
        addDisposable(disposables, observer)
    }
}
