package ru.dalvoza.data.di.common

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

class SharedPreferencesFactory(
        contextProvider: L8.g_2<Context>,
        preferenceTypeProvider: L8.d_2<PreferenceFactory.Type>
) : L8.c_2<SharedPreferences> {
    val contextProvider: d9.a_2<Context>
    val preferenceTypeProvider: d9.a_2<PreferenceFactory.Type>
    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        val type = preferenceTypeProvider.get()
        // CUSTOMERS uses the app's default preferences file and EMPLOYEE a private file named
        // "employee", so the types never share keys. The when is exhaustive: a new Type won't
        // compile until mapped here.
        val sharedPreferences = when (type) {
            PreferenceFactory.Type.CUSTOMERS -> PreferenceManager.getDefaultSharedPreferences(context)
            PreferenceFactory.Type.EMPLOYEE -> context.getSharedPreferences("employee", Context.MODE_PRIVATE)
        }
        e6.d_2.c(sharedPreferences)
        return sharedPreferences
    }

    init {
        this.contextProvider = contextProvider
        this.preferenceTypeProvider = preferenceTypeProvider
    }
}
