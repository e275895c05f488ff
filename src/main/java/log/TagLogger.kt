package log

/**
 * A log that writes under one tag.
 */
typealias TagLogger = cd.AppLogger
