/*
 * Answers the storage getters from two provider fields that the class never assigns itself. The
 * code that creates it must set them before either getter runs, or the call fails with
 * NullPointerException. Two nested adapters turn the application component's Context and
 * JsonSerializer into typed providers and reject a null result.
 */
package ru.dalvoza.data.di.common;

import android.content.Context;
import android.content.SharedPreferences;

import app.di.ApplicationComponent;

import json.JsonSerializer;

import ru.dalvoza.data.storage.KeyValueStorage;

public final class StorageComponentImpl implements StorageComponent {
    /**
     * Public and non-final. The getters read whatever is stored here at call time, so replacing a
     * field later changes what they return.
     */
    public dagger.internal.Provider<SharedPreferences> sharedPreferencesProvider;
    public dagger.internal.Provider<KeyValueStorage> keyValueStorageProvider;
    /**
     * Held for the code that builds the storage providers; neither getter reads it.
     */
    public AppContextProvider appContextProvider;

    @Override
    public SharedPreferences getSharedPreferences() {
        return this.sharedPreferencesProvider.get();
    }

    @Override
    public KeyValueStorage getStorageManager() {
        return this.keyValueStorageProvider.get();
    }

    public static final class AppContextProvider implements dagger.internal.Provider<Context> {
        public final ApplicationComponent applicationComponent;

        public AppContextProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final Context get() {
            Context context = this.applicationComponent.getContext();
            dagger.internal.Preconditions.checkNotNullFromComponent(context);
            return context;
        }
    }

    public static final class StorageDeviceInfoProvider implements dagger.internal.Provider<JsonSerializer> {
        public final ApplicationComponent applicationComponent;

        public StorageDeviceInfoProvider(ApplicationComponent applicationComponent) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public final JsonSerializer get() {
            JsonSerializer serializer = this.applicationComponent.getJsonSerializer();
            dagger.internal.Preconditions.checkNotNullFromComponent(serializer);
            return serializer;
        }
    }
}
