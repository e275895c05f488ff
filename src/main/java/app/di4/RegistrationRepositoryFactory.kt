/*
 * Dagger factory that builds device registration storage from the injected providers. Each call to
 * get pulls the current values from its providers and wraps the shared preferences and JSON
 * serializer in a key-value storage. That storage is passed to DeviceRegistrationStorage together
 * with the error logger factory.
 */
package app.di4

import dagger.internal.Factory
import dagger.internal.Provider as DaggerProvider
import android.content.Context
import android.content.SharedPreferences
import javax.inject.Provider
import json.JsonSerializer
import cd.ErrorLogger
import ru.dalvoza.data.di.common.CommonComponentImpl
import ru.dalvoza.data.registration.DeviceRegistrationStorage
import ru.dalvoza.data.storage.KeyValueStorageImpl

class RegistrationRepositoryFactory(
    val module: RegistrationModule,
    contextProvider: DaggerProvider<Context>,
    preferencesProvider: DaggerProvider<SharedPreferences>,
    jsonSerializerProvider: DaggerProvider<JsonSerializer>,
    loggerFactoryProvider: CommonComponentImpl.LoggerFactoryProvider,
) : Factory<DeviceRegistrationStorage> {

    /**
     * Each constructor provider is kept as a javax.inject.Provider, which the assignment shows is
     * a supertype of the passed types.
     */
    val contextProvider: Provider<Context> = contextProvider
    val preferencesProvider: Provider<SharedPreferences> = preferencesProvider
    val jsonSerializerProvider: Provider<JsonSerializer> = jsonSerializerProvider
    val loggerFactoryProvider: Provider<ErrorLogger.Factory> = loggerFactoryProvider

    override fun get(): DeviceRegistrationStorage {
        val context: Context = contextProvider.get()
        val preferences: SharedPreferences = preferencesProvider.get()
        val jsonSerializer: JsonSerializer = jsonSerializerProvider.get()
        val loggerFactory: ErrorLogger.Factory = loggerFactoryProvider.get()
        // Every call returns a new instance, because the factory caches nothing.
        return DeviceRegistrationStorage(KeyValueStorageImpl(preferences, jsonSerializer), loggerFactory)
    }
}
