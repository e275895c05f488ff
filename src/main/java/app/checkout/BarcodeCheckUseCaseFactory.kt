/*
 * Dependency-injection factory: each get call takes a CheckDataSource from the provider and builds
 * a new BarcodeCheckUseCase.
 */
package app.checkout

class BarcodeCheckUseCaseFactory(checkDataSource: dagger.internal.Provider<CheckDataSource>)
    : dagger.internal.Factory<Any> {

    private val dataSource: javax.inject.Provider<CheckDataSource> = checkDataSource

    override fun get(): Any {
        return BarcodeCheckUseCase(dataSource.get() as CheckDataSource)
    }
}
