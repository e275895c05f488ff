package ru.dalvoza.customer.presentation.di

import settings.NetworkSettings

/**
 * Hands the data layer the network settings the app was started with.
 */
class NetworkSettingsDependenciesImpl(private val networkSettings: NetworkSettings) {

    fun networkSettings(): NetworkSettings = networkSettings
}
