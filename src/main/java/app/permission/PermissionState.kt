/*
 * Models the stages of a permission flow: checking or asking with per-permission results, a
 * granted or denied outcome, a resolution, or idle.
 */
package app.permission

sealed class PermissionState {

    data class CheckPermission(val results: List<GrantResult>) : PermissionState()

    data class AskPermission(val results: List<GrantResult>) : PermissionState()

    sealed class ResultState : PermissionState() {
        object GrantedResultState : ResultState()
        object DeniedResultState : ResultState()
    }

    sealed class ResolutionState : PermissionState() {
        object AllowedState : ResolutionState()
        object DeniedState : ResolutionState()
    }

    object IdleState : PermissionState()
}
