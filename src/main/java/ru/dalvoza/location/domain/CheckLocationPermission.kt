package ru.dalvoza.location.domain

/**
 * Checks the fine location permission before the location is read.
 */
typealias CheckLocationPermission = LocationPermissionChecker
