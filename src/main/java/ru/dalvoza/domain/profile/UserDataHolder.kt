/*
 * Declares a holder built on DataSourceUseCase with a UserDataSource, plus a nested UserParams
 * type that takes five profile fields.
 */
package ru.dalvoza.domain.profile

import usecase.DataSourceUseCase
import java.time.LocalDate

class UserDataHolder(
    private val userDataSource: UserDataSource
) : DataSourceUseCase(0) {

    class UserParams(
        lastName: String?,
        firstName: String?,
        middleName: String?,
        birthDate: LocalDate?,
        gender: User.Gender?
    )
}
