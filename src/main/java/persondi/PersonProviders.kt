package persondi

import app.checkout.CheckDataSource
import app.di4.AppComponent
import dagger.internal.Provider
import ru.dalvoza.domain.profile.UserDataSource

/**
 * The person editor's sources, each read from the app component on every get().
 */
class PersonProviders {

    class UserDataSourceProvider(private val component: AppComponent) : Provider<UserDataSource> {
        override fun get(): UserDataSource = component.userDataSource
    }

    class CheckDataSourceProvider(private val component: AppComponent) : Provider<CheckDataSource> {
        override fun get(): CheckDataSource = component.checkDataSource()
    }
}
