package notifications

/**
 * The build values the deferred push scheduling reads.
 */
typealias NotificationSettings = app.buildvars.BuildConfig
