/*
 * Builds a new NotificationsPermissionDialogFragment on each create call and sets the given
 * callback as its result listener.
 */
package io.galnorex.feature.notifications

object DefaultNotificationsPermissionDialogCreator : NotificationsPermissionDialogCreator {
    override fun create(onResult: (result: NotificationPermissionResult) -> Unit) =
        NotificationsPermissionDialogFragment.REQUEST_CODE.let {
            NotificationsPermissionDialogFragment().apply {
                this.onResultListener = onResult
            }
        }
}
