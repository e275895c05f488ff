package ru.dalvoza.data.di.common

import app.di.ApplicationComponent

/**
 * Entry point for the persistent (preference-backed) data of one app side.
 */
object PersistentDataFactory {
    /**
     * The shared storage component for [type]; calls with the same type return the same instance.
     */
    @JvmStatic
    fun create(appDependencies: ApplicationComponent, type: PreferenceFactory.Type): PreferencesComponent =
        PreferencesProvider.getPreferences(appDependencies, type)
}
