package ru.dalvoza.domain.profile

import C2.h_2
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
