/*
 * Keeps one preferences graph per PreferenceFactory.Type in a process-wide concurrent map and
 * creates it on first request. A new graph gets an app-context provider, a memoised
 * SharedPreferences provider keyed by the type, and a memoised key-value storage built from those
 * preferences plus device info. Concurrent first calls for one type may each build a graph, but
 * all of them receive the one stored first.
 */
package ru.dalvoza.data.di.common

import app.di.ApplicationComponent
import app.payment.NetworkStorageProvider
import java.util.concurrent.ConcurrentHashMap

interface PreferencesProvider : PreferencesComponent {
    companion object {
        val instances = ConcurrentHashMap<PreferenceFactory.Type, PreferencesProvider>()
        fun getPreferences(appDependencies: ApplicationComponent, preferenceType: PreferenceFactory.Type): PreferencesComponent {
            var preferencesProvider = instances[preferenceType]
            if (preferencesProvider == null) {
                preferencesProvider = StorageComponentImpl()
                preferencesProvider.appContextProvider = StorageComponentImpl.AppContextProvider(appDependencies)
                // DoubleCheck.provider memoises, so SharedPreferencesFactory runs at most once per
                // graph, the first time this provider is read.
                preferencesProvider.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider<android.content.SharedPreferences>(
                        SharedPreferencesFactory(preferencesProvider.appContextProvider, dagger.internal.InstanceFactory.create(preferenceType)))
                @Suppress("UNCHECKED_CAST")
                preferencesProvider.keyValueStorageProvider = dagger.internal.DoubleCheck.provider<Any>(
                        NetworkStorageProvider(preferencesProvider.sharedPreferencesProvider, StorageComponentImpl.StorageDeviceInfoProvider(appDependencies))) as dagger.internal.Provider<ru.dalvoza.data.storage.KeyValueStorage>
                // putIfAbsent settles races: two threads asking for EMPLOYEE at once both miss the
                // map and both build. The second putIfAbsent returns the first graph, so that
                // thread drops its own and every caller shares one graph.
                val existingProvider = instances.putIfAbsent(preferenceType, preferencesProvider)
                if (existingProvider != null) {
                    preferencesProvider = existingProvider
                }
            }
            return preferencesProvider
        }
    }
}
