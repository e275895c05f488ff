package bd

import io.reactivex.Completable

/**
 * A precondition checked before the device is asked for something: completes when it holds, fails
 * with the reason otherwise.
 */
interface PermissionChecker {
    fun check(): Completable
}
