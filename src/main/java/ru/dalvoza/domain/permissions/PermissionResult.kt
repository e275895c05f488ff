package ru.dalvoza.domain.permissions

/**
 * The answer to one permission check or request.
 */
sealed class PermissionResult {
    abstract val permission: String

    data class Granted(override val permission: String) : PermissionResult()

    sealed class Denied : PermissionResult() {
        /** Denied, but the system still lets the app ask again. */
        data class Temporarily(override val permission: String) : Denied()

        /** Denied with "don't ask again": only the settings screen can grant it now. */
        data class Permanently(override val permission: String) : Denied()
    }
}
