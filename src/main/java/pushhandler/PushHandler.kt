package pushhandler

/**
 * Shows the queued pushes.
 */
typealias PushHandler = push.PushHandler
