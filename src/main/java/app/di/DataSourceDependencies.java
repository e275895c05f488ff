package app.di;

import javax.inject.Provider;

import ru.dalvoza.data.common.CommonDataSource;

/**
 * Holds the provider of the common data source that the remote analytics configuration reads; the
 * provider is asked on every use, nothing is cached here.
 */
public final class DataSourceDependencies {
    public final Provider<CommonDataSource> dataSourceProvider;

    public DataSourceDependencies(Provider<CommonDataSource> dataSourceProvider) {
        this.dataSourceProvider = dataSourceProvider;
    }
}
