package ru.dalvoza.analytics.install

/**
 * Reads the install referrer once, on the first activity, and hands it to the trackers.
 */
typealias InstallReferrerTracking = InstallReferrerRegistrar
