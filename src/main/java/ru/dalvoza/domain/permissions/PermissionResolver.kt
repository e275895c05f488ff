package ru.dalvoza.domain.permissions

import io.reactivex.Completable

/**
 * Asks the user for a permission on screen. Completes once it is granted; when the user has chosen
 * never to be asked again, the strategy tells how to send them to the settings.
 */
interface PermissionResolver {

    operator fun invoke(request: Request): Completable

    class Request(val message: String, val neverAskStrategy: NeverAskStrategy)
}
