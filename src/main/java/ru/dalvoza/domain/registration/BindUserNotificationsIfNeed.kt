/*
 * Binds notifications only when a user id is stored and the data source reports the binding as not
 * yet sent. It fetches the user id first and then the binding status. In either skip case it
 * completes without doing any work.
 */
package ru.dalvoza.domain.registration

import io.reactivex.Completable
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.UseCase
import ru.dalvoza.domain.auth.AuthDataSource

class BindUserNotificationsIfNeed(
    private val authDataSource: AuthDataSource,
    private val deviceRegistrationDataSource: DeviceRegistrationDataSource
) : UseCase<Empty>() {

    override fun execute(params: Empty): Completable {
        return bindUserNotifications(params)
    }

    private fun bindUserNotifications(params: Empty) = authDataSource.fetchUserId()
        .flatMapCompletable {
            // fetchUserId yields the stored user id; only when one is stored is the binding
            // status checked.
            if (it.isNotEmpty())
                deviceRegistrationDataSource.notificationsBindingStatus.flatMapCompletable { isSent ->
                    if (isSent)
                        // Already bound, so it finishes without a second bind call.
                        Completable.complete()
                    else
                        deviceRegistrationDataSource.bindNotifications()
                }
            else Completable.complete()
        }
}
