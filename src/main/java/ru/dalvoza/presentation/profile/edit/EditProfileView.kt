package ru.dalvoza.presentation.profile.edit

import ru.dalvoza.presentation.base.BaseView
import ru.dalvoza.domain.profile.User

/**
 * The profile edit screen as its presenter drives it.
 */
interface EditProfileView : BaseView {

    fun showProgress()

    fun hideProgress()

    fun showUser(user: User)

    /**
     * The saved e-mail, and whether the e-mail on screen is the saved (non-blank) one.
     */
    fun setProfileData(email: String?, isEmailSaved: Boolean)

    fun showEmailSent()

    fun showEmailChangeTimer()

    fun showEmailAlreadyUsed()

    fun showError(error: Throwable)

    fun setSaveButtonState(isProfileChanged: Boolean, isEmailChanged: Boolean)

    fun setResendEnabled(isEnabled: Boolean)

    fun showTimer(seconds: Long)
}
