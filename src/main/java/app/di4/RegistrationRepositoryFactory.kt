package app.di4

import dagger.internal.Factory as c_2
import dagger.internal.Provider as g_2
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Provider as a_2
import json.JsonSerializer
import cd.ErrorLogger
import ru.dalvoza.data.di.common.CommonComponentImpl
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl

/**
 * Dependencies are pulled from the providers only when get is called, not at construction.
 */
class RegistrationRepositoryFactory(
    val module: RegistrationModule,
    contextProvider: g_2<Context>,
    preferencesProvider: g_2<SharedPreferences>,
    jsonSerializerProvider: g_2<JsonSerializer>,
    loggerFactoryProvider: CommonComponentImpl.LoggerFactoryProvider,
) : c_2<DeviceRegistrationStorage> {

    val contextProvider: a_2<Context> = contextProvider
    val preferencesProvider: a_2<SharedPreferences> = preferencesProvider
    val jsonSerializerProvider: a_2<JsonSerializer> = jsonSerializerProvider
    val loggerFactoryProvider: a_2<ErrorLogger.Factory> = loggerFactoryProvider

    /**
     * This factory keeps no cached result, so each call builds a new storage and a new key-value
     * store around them.
     */
    override fun get(): DeviceRegistrationStorage {
        val context: Context = contextProvider.get()
        val preferences: SharedPreferences = preferencesProvider.get()
        val jsonSerializer: JsonSerializer = jsonSerializerProvider.get()
        val loggerFactory: ErrorLogger.Factory = loggerFactoryProvider.get()
        return DeviceRegistrationStorage(KeyValueStorageImpl(preferences, jsonSerializer), loggerFactory)
    }
}
