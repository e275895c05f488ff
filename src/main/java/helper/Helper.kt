package helper

import eventmapping.EventMapper

/**
 * The event mapper the analytics component is built with.
 */
class Helper : EventMapper
