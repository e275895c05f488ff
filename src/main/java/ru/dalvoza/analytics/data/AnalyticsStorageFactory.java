/*
 * Builds a new DalvozaAnalyticsRepository on each get(), taking one value from each of six
 * providers. Five providers come in through the constructor. The DateFormats provider is not
 * injected: it is read from the shared DateFormatsProvider.Holder.instance when this factory is
 * constructed, so callers cannot substitute it.
 */
package ru.dalvoza.analytics.data;

import analyticsapi.AnalyticsApi;

import json.JsonSerializer;

import logging.Logger;

import ru.dalvoza.analytics.data.db.EventDao;
import ru.dalvoza.domain.DateFormats;
import ru.dalvoza.domain.DateFormatsProvider;

import analytics.di.AnalyticsComponent;
import analytics.di.RegistrationStateProvider;

public final class AnalyticsStorageFactory implements dagger.internal.Factory {

    public final javax.inject.Provider<AnalyticsApi> analyticsProvider;
    public final javax.inject.Provider<EventDao> databaseProvider;

    /**
     * Despite their names, configProvider supplies a JsonSerializer, sessionProvider a Logger and
     * eventProvider a RegistrationStateProvider, while databaseProvider supplies an EventDao.
     */
    public final javax.inject.Provider<JsonSerializer> configProvider;
    public final javax.inject.Provider<DateFormats> dateFormatsProvider;
    public final javax.inject.Provider<Logger> sessionProvider;
    public final javax.inject.Provider<RegistrationStateProvider> eventProvider;

    public AnalyticsStorageFactory(
            dagger.internal.Provider analyticsProvider,
            dagger.internal.Provider configProvider,
            dagger.internal.Provider databaseProvider,
            AnalyticsComponent.ProfileProvider sessionProvider,
            AnalyticsComponent.SettingsProvider eventProvider) {

        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.databaseProvider = databaseProvider;
        this.dateFormatsProvider = DateFormatsProvider.Holder.instance;
    }

    @Override
    public final Object get() {
        // Argument order matters. The five injected providers keep their constructor order, and
        // the date formats value goes fifth, between session and event.
        return new DalvozaAnalyticsRepository(
                analyticsProvider.get(),
                configProvider.get(),
                databaseProvider.get(),
                sessionProvider.get(),
                dateFormatsProvider.get(),
                eventProvider.get());
    }
}
