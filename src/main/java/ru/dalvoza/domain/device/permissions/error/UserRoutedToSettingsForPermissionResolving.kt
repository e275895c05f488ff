package ru.dalvoza.domain.device.permissions.error

/**
 * The user was sent to the app's settings screen to grant the permission there.
 */
class UserRoutedToSettingsForPermissionResolving(val permission: String) :
    RuntimeException("User routed to settings to grant: $permission")
