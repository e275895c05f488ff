/*
 * Returns the data source's cachedUser property, read on each call.
 */
package ru.dalvoza.domain.profile

import usecase.UseCase

class GetUserUseCase(private val userDataSource: UserDataSource) : UseCase<Unit, User>() {

    fun getUser() = userDataSource.cachedUser

}
