/*
 * Factory that builds a new CheckDataHolder on each get, taking the CheckDataSource from the
 * AppComponent.DataSourceProvider passed in.
 */
package app.checkout

import app.di2.AppComponent

class CheckDataHolderFactory(checkDataSource: AppComponent.DataSourceProvider)
    : dagger.internal.Factory<Any> {

    private val dataSource: javax.inject.Provider<CheckDataSource> = checkDataSource

    override fun get(): Any {
        return CheckDataHolder(dataSource.get() as CheckDataSource)
    }
}
