package ru.dalvoza.domain.device.permissions.error

/**
 * The permission is not granted yet; resolving it means asking the user.
 */
class PermissionNotGrantedException(val permission: String) :
    RuntimeException("Permission not granted: $permission")
