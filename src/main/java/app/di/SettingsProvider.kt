/*
 * Supplies the current ServerInfo settings together with an isEnabled flag.
 */
package app.di

import app.buildvars.ServerInfo

interface SettingsProvider {
    val settings: ServerInfo

    val isEnabled: Boolean
}
