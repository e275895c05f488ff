package ru.dalvoza.presentation.base.extension

/**
 * What requestPermissions did: nothing was needed, the request went out, or an explanation should
 * be shown first.
 */
enum class PermissionRequestResult {
    NotNeeded,
    Requested,
    Rationale
}
