/*
 * Factory that builds a new ClearCheckUseCase on each get from the CheckDataSource the provider
 * supplies.
 */
package app.checkout

class ClearCheckUseCaseFactory(checkDataSource: dagger.internal.Provider<CheckDataSource>)
    : dagger.internal.Factory<Any> {

    private val dataSource: javax.inject.Provider<CheckDataSource> = checkDataSource

    override fun get(): Any {
        return ClearCheckUseCase(dataSource.get() as CheckDataSource)
    }
}
