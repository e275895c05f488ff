package preconditions

import bd.PermissionChecker
import io.reactivex.Completable

/**
 * The checker used while no screen has set one: nothing to check, completes at once.
 */
object EmptyPermissionChecker : PermissionChecker {
    override fun check(): Completable = Completable.complete()
}
