package ru.dalvoza.domain.device.location

/**
 * The device did not report a location in time.
 */
class TimeoutDetectLocationException(message: String?) : RuntimeException(message)
