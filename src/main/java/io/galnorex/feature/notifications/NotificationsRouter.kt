package io.galnorex.feature.notifications

/**
 * The main screen asks for notification permission through the dialog creator.
 */
typealias NotificationsRouter = NotificationsPermissionDialogCreator
