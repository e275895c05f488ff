package ru.dalvoza.domain.device.permissions.error

/**
 * The user denied the permission (it can still be asked again).
 */
class PermissionDeniedException(val permission: String, cause: Throwable? = null) :
    RuntimeException("Permission denied: $permission", cause)
