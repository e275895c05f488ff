/*
 * Use case over a UserDataSource whose Params carries no fields.
 */
package ru.dalvoza.domain.profile

import usecase.UseCase

class UserUseCase(
    private val userDataSource: UserDataSource,
) : UseCase<UserUseCase.Params, User>() {


    class Params()


}
