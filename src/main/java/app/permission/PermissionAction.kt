/*
 * Models the actions a permission flow can ask for, from doing nothing to requesting, alerting,
 * resolving or checking permissions.
 */
package app.permission

sealed class PermissionAction {

    object NoAction : PermissionAction()

    data class ShowPermissionDeniedAlert(val permission: String, val message: String) : PermissionAction()

    sealed class PermissionRequest : PermissionAction() {

        /**
         * Both request kinds expose this list, so callers can treat them alike; a single request
         * always gives one element.
         */
        abstract val permissions: List<String>

        data class SinglePermissionRequest(val permission: String) : PermissionRequest() {
            override val permissions: List<String> = listOf(permission)
        }

        data class MultiplePermissionRequestNew(override val permissions: List<String>) : PermissionRequest()
    }

    data class ResolveNeverAskAgain(val permission: String, val text: String) : PermissionAction()

    data class CheckPermissions(val permissions: List<String>) : PermissionAction()
}
