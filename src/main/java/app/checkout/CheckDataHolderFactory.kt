package app.checkout

import app.di2.AppComponent

class CheckDataHolderFactory(checkDataSource: AppComponent.DataSourceProvider)
    : L8.c_2<Any> {

    private val dataSource: d9.a_2<CheckDataSource> = checkDataSource

    override fun get(): Any {
        // The cast throws ClassCastException if get() returns another type.
        return CheckDataHolder(dataSource.get() as CheckDataSource)
    }
}
