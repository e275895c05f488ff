/*
 * Lets callers get the permission dialog with their result callback already attached.
 */
package io.galnorex.feature.notifications

interface NotificationsPermissionDialogCreator {
    fun create(onResult: (result: NotificationPermissionResult) -> Unit): NotificationsPermissionDialogFragment
}
