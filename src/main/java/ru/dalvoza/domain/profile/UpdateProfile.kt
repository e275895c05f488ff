/*
 * Use case bound to a UserDataSource, taking an empty Params class.
 */
package ru.dalvoza.domain.profile

import usecase.UseCase

class UpdateProfile (
    private val profileDataSource: UserDataSource
    ): UseCase<UpdateProfile.Params, User>() {


    class Params(

    )

}
