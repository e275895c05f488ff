package ru.dalvoza.data.network

/**
 * The app's network settings; the customer defaults live in DefaultNetworkSettings.
 */
typealias NetworkSettings = DefaultNetworkSettings
