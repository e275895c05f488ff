package app.backhandler

/**
 * A holder of back callbacks, as components take it.
 */
typealias BackEventHandler = BackHandler
