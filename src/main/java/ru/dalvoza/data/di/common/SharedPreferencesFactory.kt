/*
 * Dagger factory that picks the SharedPreferences file for a preference type. CUSTOMER uses the
 * app's default preferences file, and EMPLOYEE uses a private file named "employee". Both
 * providers are read on every get() call.
 */
package ru.dalvoza.data.di.common

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SharedPreferencesFactory(
        contextProvider: dagger.internal.Provider<Context>,
        preferenceTypeProvider: dagger.internal.Provider<PreferenceFactory.Type>
) : dagger.internal.Factory<SharedPreferences> {
    val contextProvider: javax.inject.Provider<Context>
    val preferenceTypeProvider: javax.inject.Provider<PreferenceFactory.Type>
    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        val type = preferenceTypeProvider.get()
        // The when has no else branch, so adding a Type constant fails to compile until it gets a
        // file here.
        val sharedPreferences = when (type) {
            PreferenceFactory.Type.CUSTOMER -> PreferenceManager.getDefaultSharedPreferences(context)
            PreferenceFactory.Type.EMPLOYEE -> context.getSharedPreferences("employee", Context.MODE_PRIVATE)
        }
        // Throws if the platform returned null, keeping Dagger's non-null rule for provided
        // values.
        dagger.internal.Preconditions.checkNotNullFromProvides(sharedPreferences)
        return sharedPreferences
    }

    init {
        this.contextProvider = contextProvider
        this.preferenceTypeProvider = preferenceTypeProvider
    }
}
