package ru.dalvoza.analytics.data;

import analytics.api.AnalyticsApi;

import json.JsonSerializer;

import logging.Loggers;

import ru.dalvoza.analytics.data.db.EventDao;
import ru.dalvoza.domain.DateFormats;
import ru.dalvoza.domain.DateFormatsProvider;

import analytics.di.AnalyticsComponent;
import analytics.di.RegistrationStateProvider;

public final class AnalyticsStorageFactory implements L8.c_2 {

    public final d9.a_2<AnalyticsApi> analyticsProvider;
    public final d9.a_2<EventDao> databaseProvider;

    public final d9.a_2<JsonSerializer> configProvider;
    public final d9.a_2<DateFormats> dateFormatsProvider;
    public final d9.a_2<Loggers.Logger2> sessionProvider;
    public final d9.a_2<RegistrationStateProvider> eventProvider;

    public AnalyticsStorageFactory(
            L8.g_2 analyticsProvider,
            L8.g_2 configProvider,
            L8.g_2 databaseProvider,
            AnalyticsComponent.LoggerProvider sessionProvider,
            AnalyticsComponent.RegistrationStateProviderProvider eventProvider) {

        this.analyticsProvider = analyticsProvider;
        this.sessionProvider = sessionProvider;
        this.eventProvider = eventProvider;
        this.configProvider = configProvider;
        this.databaseProvider = databaseProvider;
        // Date formats come from DateFormatsProvider.Holder.INSTANCE, not from the caller, so no
        // constructor argument controls them.
        this.dateFormatsProvider = DateFormatsProvider.Holder.INSTANCE;
    }

    /**
     * Arguments must follow AnalyticsRepositoryImpl's constructor order. The logger goes fourth
     * and date formats fifth, which differs from the field order above.
     */
    @Override
    public final Object get() {
        return new AnalyticsRepositoryImpl(
                analyticsProvider.get(),
                configProvider.get(),
                databaseProvider.get(),
                sessionProvider.get(),
                dateFormatsProvider.get(),
                eventProvider.get());
    }
}
