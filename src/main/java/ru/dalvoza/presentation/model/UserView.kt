package ru.dalvoza.presentation.model

import java.time.LocalDate
import ru.dalvoza.domain.profile.User

/**
 * The user as the profile edit screen shows it: the name parts, gender, e-mail and birth date.
 */
data class UserView(
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val gender: User.Gender,
    val email: String?,
    val birthDate: LocalDate?,
)

fun User.asView(): UserView = UserView(
    firstName = firstName,
    middleName = middleName,
    lastName = lastName,
    gender = gender,
    email = email,
    birthDate = birthDate,
)
