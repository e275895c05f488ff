package ru.dalvoza.domain.profile

import io.reactivex.Observable

/**
 * Emits the customer's profile on every change.
 */
class ObserveProfile(private val profileDataSource: ProfileDataSource) {
    operator fun invoke(): Observable<User> = profileDataSource.observeUpdates()
}
