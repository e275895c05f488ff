package push

/**
 * Parses and shows the pushes the push coordinator handles.
 */
typealias PushStore = PushHandler
