/*
 * Exposes a single accessor that returns DefaultNetworkSettings to the implementer's callers.
 */
package ru.dalvoza.data.di.common

import ru.dalvoza.data.network.DefaultNetworkSettings

interface NetworkComponentProvider {

    fun getNetworkComponent(): DefaultNetworkSettings
}
