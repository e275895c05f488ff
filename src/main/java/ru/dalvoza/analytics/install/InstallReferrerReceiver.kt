package ru.dalvoza.analytics.install

/**
 * Takes the install referrer link the app was installed from.
 */
typealias InstallReferrerReceiver = InstallTracker
