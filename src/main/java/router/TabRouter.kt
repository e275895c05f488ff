package router

/**
 * The router of one tab of the main screen: commands run in that tab's own back stack.
 */
typealias TabRouter = app.navigation.Router
