/*
 * Chooses the backend server from the type name saved in default shared preferences, falling back
 * to the build's current server, and reports whether caching is on. Both values are read from
 * preferences on every access.
 */
package ru.dalvoza.data.auth

import android.content.Context
import android.preference.PreferenceManager
import app.buildvars.BuildConfig
import app.buildvars.ServerInfo
import app.di.SettingsProvider
import kotlin.enums.enumEntries
import ru.dalvoza.core.ServerType

class ServerUrlHolder(
    private val context: Context,
    private val applicationInfo: BuildConfig
) : SettingsProvider {

    private val defaultServer = applicationInfo.currentServer

    private val preferences by lazy { PreferenceManager.getDefaultSharedPreferences(context) }

    private val serverTypesByName = enumEntries<ServerType>().associateBy { it.name }
    private val serversByType = applicationInfo.servers.associateBy { it.type }

    override val settings: ServerInfo get() {
        val serverTypeName = preferences.getString(PREF_SERVER_TYPE, defaultServer.type.name)
        // A name that matches no ServerType, or a type with no configured server, falls back to
        // the default, so a saved unknown name ends at defaultServer.
        val serverType = serverTypeName?.let(serverTypesByName::get) ?: defaultServer.type
        return serversByType[serverType] ?: defaultServer
    }

    override val isEnabled: Boolean get() {
        // Caching counts as on until the flag is saved as false.
        return preferences.getBoolean(PREF_IS_CACHING_ENABLED, true)
    }
}

private const val PREF_SERVER_TYPE = "PREF_SERVER_TYPE"
private const val PREF_IS_CACHING_ENABLED = "PREF_IS_CACHING_ENABLED"
