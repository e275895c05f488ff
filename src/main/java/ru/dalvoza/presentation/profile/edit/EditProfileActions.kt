/*
 * Declares the presenter calls of the profile edit screen: loading and saving the user's fields
 * and gender, editing birth date and e-mail, and a timer that is requested and cancelled around
 * the e-mail change.
 */
package ru.dalvoza.presentation.profile.edit

import java.time.LocalDate
import ru.dalvoza.domain.profile.User
import ru.dalvoza.presentation.base.BasePresenter2

/**
 * What the profile edit screen asks of its presenter.
 */
interface EditProfileActions : BasePresenter2 {

    fun loadUser()

    fun setBirthDate(date: LocalDate)

    fun changeEmail(email: String)

    fun saveProfile(
        firstName: String,
        lastName: String,
        middleName: String,
        email: String,
        gender: User.Gender
    )

    fun onEmailTextChanged(email: String)

    fun requestChangeEmailTimeout()

    fun cancelTimer()
}
