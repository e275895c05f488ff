package push.actions

/**
 * The listener of received pushes and new push tokens.
 */
typealias PushActionsListener = pushactions.PushActionsListener
