/*
 * Returns the same DefaultNetworkSettings instance given at construction from every
 * getNetworkComponent call.
 */
package ru.dalvoza.customer.presentation.di

import ru.dalvoza.data.di.common.NetworkComponentProvider
import ru.dalvoza.data.network.DefaultNetworkSettings

class NetworkSettingsProvider(private val networkSettings: DefaultNetworkSettings) :
    NetworkComponentProvider {

    override fun getNetworkComponent(): DefaultNetworkSettings = networkSettings
}
