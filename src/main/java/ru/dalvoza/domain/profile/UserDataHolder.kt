package ru.dalvoza.domain.profile

import usecase.DataSourceUseCase as h_2
import java.time.LocalDate

class UserDataHolder(
    private val userDataSource: UserDataSource
) : h_2(0) {

    /**
     * Parameters lack val, so UserParams keeps none of them as properties.
     */
    class UserParams(
        lastName: String?,
        firstName: String?,
        middleName: String?,
        birthDate: LocalDate?,
        gender: User.Gender?
    )
}
