/*
 * Dagger factory that builds a new RegionHolder on each get() call from SharedPreferences and a
 * json.JsonSerializer, each taken from its provider at that moment.
 */
package ru.dalvoza.data.auth;

import android.content.SharedPreferences;

public final class RegionHolderFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<SharedPreferences> preferences;

    public final javax.inject.Provider<json.JsonSerializer> settings;

    public RegionHolderFactory(dagger.internal.Provider preferences, dagger.internal.Provider settings) {
        this.preferences = preferences;
        this.settings = settings;
    }

    @Override
    public Object get() {
        return new RegionHolder(preferences.get(), settings.get());
    }
}
