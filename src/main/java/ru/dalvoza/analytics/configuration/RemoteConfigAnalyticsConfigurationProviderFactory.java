/*
 * Builds a RemoteConfigAnalyticsConfigurationProvider for a default configuration and employee
 * flag chosen by the caller, taking its CommonDataSource from the dependencies' data source
 * provider.
 */
package ru.dalvoza.analytics.configuration;

import app.di.DataSourceDependencies;

import ru.dalvoza.analytics.domain.AnalyticsConfiguration;
import ru.dalvoza.data.common.CommonDataSource;

public final class RemoteConfigAnalyticsConfigurationProviderFactory implements RemoteConfigAnalyticsConfigurationProvider.RemoteConfigFactory {
    public final DataSourceDependencies dependencies;

    public RemoteConfigAnalyticsConfigurationProviderFactory(DataSourceDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final RemoteConfigAnalyticsConfigurationProvider create(AnalyticsConfiguration defaultConfiguration, boolean isEmployee) {
        // dataSourceProvider is cast to javax.inject.Provider and its result to CommonDataSource;
        // a type mismatch shows up as ClassCastException when create is called, not when this
        // factory is constructed.
        return new RemoteConfigAnalyticsConfigurationProvider(
                (CommonDataSource) ((javax.inject.Provider) dependencies.dataSourceProvider).get(), defaultConfiguration, isEmployee);
    }
}
