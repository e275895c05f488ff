package ru.dalvoza.domain.profile

import io.reactivex.Single
import java.util.concurrent.TimeUnit
import usecase.UseCase

class ChangeEmail(private val profileDataSource: UserDataSource) : UseCase<ChangeEmail.Params, Single<UserId>>() {

    /**
     * 5 minutes, i.e. 300 seconds.
     */
    private val cacheTtlSeconds: Long = TimeUnit.MINUTES.toSeconds(5)

    /**
     * Order matters: the local user is updated before the timeout starts, and the emitted UserId
     * holds the timeout's seconds from getEmployeeById, not the first call's e-mail.
     */
    override fun execute(params: Params): Single<UserId> = profileDataSource.getEmployee(params.email)
        .flatMap(::updateLocalUserEmail)
        .flatMap { profileDataSource.getEmployeeById(cacheTtlSeconds) }

    /**
     * Passes the incoming email through unchanged after saving it on the user copy.
     */
    private fun updateLocalUserEmail(email: Email): Single<Email> = profileDataSource.getUserMaybe()
        .doOnSuccess { user -> profileDataSource.saveUser(user.copy(email = email.email)) }
        .map { email }
        .toSingle(email)

    class Params(
        val email: String
    )

}
