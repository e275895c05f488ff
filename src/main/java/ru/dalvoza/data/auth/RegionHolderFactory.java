package ru.dalvoza.data.auth;

import android.content.SharedPreferences;

public final class RegionHolderFactory implements L8.c_2 {

    public final d9.a_2<SharedPreferences> preferences;

    public final d9.a_2<ye.b_2> settings;

    public RegionHolderFactory(L8.g_2 preferences, L8.g_2 settings) {
        this.preferences = preferences;
        this.settings = settings;
    }

    @Override
    public Object get() {
        // Builds a new RegionHolder per call, with preferences first and settings second.
        return new RegionHolder(preferences.get(), settings.get());
    }
}
