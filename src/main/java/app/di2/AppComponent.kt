/*
 * Gathers the app's injectable dependencies into dagger Provider objects built from an
 * ApplicationComponent and a DataSourceHolder. Four providers read from ApplicationComponent:
 * rxScheduler, rxBus, context and buildConfig. Three read from DataSourceHolder: the catalog,
 * check and employee data sources. SingletonHolder.instance offers a shared volatile slot for one
 * AppComponent.
 */
package app.di2

import android.content.Context
import app.buildvars.BuildConfig
import app.checkout.CheckDataSource
import app.di.ApplicationComponent
import app.di4.DataSourceHolder
import app.module.AppModule
import app.module.ModuleHolder
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.profile.employee.ProfileDataSource

/**
 * Holds one provider per dependency. Each get call reads the value from app or dataSourceHolder
 * again and does not store it. Every provider passes the value through dagger.internal.Preconditions.checkNotNullFromComponent before returning
 * it, so new providers should do the same.
 */
class AppComponent(
    appModule: AppModule,
    val app: ApplicationComponent,
    val dataSourceHolder: DataSourceHolder,
) {
    /**
     * Field names don't always match the types they supply: dataSource yields a CheckDataSource
     * and employeeProvider yields a ProfileDataSource, both through DataSourceHolder getters.
     */
    val catalogProvider = CatalogProvider(dataSourceHolder)
    val dataSource = DataSourceProvider(dataSourceHolder)
    val employeeProvider = EmployeeProvider(dataSourceHolder)
    val rxSchedulers = RxSchedulersProvider(app)
    val schedulerProvider = SchedulerProvider(app)
    val preferencesProvider = PreferencesProvider(app)
    val contextProvider = ContextProvider(app)
    /**
     * self is this same component instance.
     */
    val self = this
    /**
     * appModule is not stored as a field; it can only be reached through module.
     */
    val module = ModuleHolder(appModule)

    class RxSchedulersProvider(val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<RxSchedulers> {
        override fun get(): RxSchedulers {
            val schedulers = applicationComponent.rxScheduler
            // checkNotNullFromComponent throws a NullPointerException if the component gave null,
            // so a missing value fails at this get rather than later at its user. Its return value
            // is unused because the local is returned.
            dagger.internal.Preconditions.checkNotNullFromComponent(schedulers)
            return schedulers
        }
    }

    class EmployeeProvider(val dataSourceHolder: DataSourceHolder) :
        dagger.internal.Provider<ProfileDataSource> {
        override fun get(): ProfileDataSource {
            val employeeDataSource = dataSourceHolder.getEmployeeDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(employeeDataSource)
            return employeeDataSource
        }
    }

    class DataSourceProvider(val dataSourceHolder: DataSourceHolder) :
        dagger.internal.Provider<CheckDataSource> {
        override fun get(): CheckDataSource {
            val checkDataSource = dataSourceHolder.getDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(checkDataSource)
            return checkDataSource
        }
    }

    class CatalogProvider(val dataSourceHolder: DataSourceHolder) :
        dagger.internal.Provider<CatalogDataSource> {
        override fun get(): CatalogDataSource {
            val catalogDataSource = dataSourceHolder.getCatalogDataSource()
            dagger.internal.Preconditions.checkNotNullFromComponent(catalogDataSource)
            return catalogDataSource
        }
    }

    /**
     * Despite its name, this supplies app.rxBus as a SharedInstanceHolder; the schedulers
     * themselves come from RxSchedulersProvider.
     */
    class SchedulerProvider(val app: ApplicationComponent) :
        dagger.internal.Provider<SharedInstanceHolder> {
        override fun get(): SharedInstanceHolder {
            val rxBus = app.rxBus
            dagger.internal.Preconditions.checkNotNullFromComponent(rxBus)
            return rxBus
        }
    }

    class ContextProvider(val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<Context> {
        override fun get(): Context {
            val context = applicationComponent.context
            dagger.internal.Preconditions.checkNotNullFromComponent(context)
            return context
        }
    }

    /**
     * Despite its name, this supplies the application's BuildConfig, not preferences.
     */
    class PreferencesProvider(val applicationComponent: ApplicationComponent) :
        dagger.internal.Provider<BuildConfig> {
        override fun get(): BuildConfig {
            // daApi is simply the buildConfig value read from applicationComponent.
            val daApi = applicationComponent.buildConfig
            dagger.internal.Preconditions.checkNotNullFromComponent(daApi)
            return daApi
        }
    }
}
