package ru.dalvoza.presentation.base.extension

/**
 * The outcome of a permission request as permissionStatus reads it from the grant results.
 */
enum class PermissionStatus {
    Granted,
    Denied,
    Rationale
}
