package scannerdi

import io.reactivex.Completable
import ru.dalvoza.domain.permissions.NeverAskErrorResolver
import ru.dalvoza.domain.permissions.NeverAskStrategy
import ru.dalvoza.domain.permissions.PermissionResolver
import ru.dalvoza.domain.permissions.PermissionsComponent

/**
 * Asks the user for [permission] on the shown screen. When it was denied with "don't ask again",
 * a message strategy shows its message, which leads to the settings screen.
 */
class CameraPermissionResolver(
    private val permissions: PermissionsComponent,
    private val permission: String
) : PermissionResolver {

    override fun invoke(request: PermissionResolver.Request): Completable =
        permissions.requestPermissionSilently(permission).onErrorResumeNext { error ->
            val strategy = request.neverAskStrategy
            if (strategy is NeverAskStrategy.MessageNeverAskStrategy) {
                NeverAskErrorResolver(permissions, permission, strategy.message).resolve(error)
            } else {
                Completable.error(error)
            }
        }
}
