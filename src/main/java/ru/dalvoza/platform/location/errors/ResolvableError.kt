package ru.dalvoza.platform.location.errors

/**
 * A location error the user can resolve from the screen, e.g. by turning the location setting on.
 */
abstract class ResolvableError(message: String?) : Exception(message)
