package ru.dalvoza.presentation.profile.edit

import java.time.LocalDate
import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.presentation.model.UserView

/**
 * The profile edit screen as its presenter drives it.
 */
interface EditProfileView : BaseView {

    fun showProgress()

    fun hideProgress()

    fun showUser(user: UserView)

    /**
     * The birth date to show, and whether the e-mail on screen is the saved (non-blank) one.
     */
    fun setProfileData(birthDate: LocalDate?, isEmailSaved: Boolean)

    fun showEmailSent()

    fun showEmailChangeTimer()

    fun showEmailAlreadyUsed()

    fun showError(error: Throwable)

    fun setSaveButtonState(isProfileChanged: Boolean, isEmailChanged: Boolean)

    fun setResendEnabled(isEnabled: Boolean)

    fun showTimer(seconds: Long)
}
