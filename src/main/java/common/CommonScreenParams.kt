package common

/**
 * What the common (web page) screen of the checkout is opened with: it needs nothing from the
 * caller, so one shared instance serves every opening.
 */
object CommonScreenParams
