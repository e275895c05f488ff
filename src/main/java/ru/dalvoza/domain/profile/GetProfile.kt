package ru.dalvoza.domain.profile

import io.reactivex.Single

/**
 * Loads the signed-in customer's profile.
 */
class GetProfile(private val profileDataSource: ProfileDataSource) {
    operator fun invoke(): Single<User> = profileDataSource.getProfile()
}
