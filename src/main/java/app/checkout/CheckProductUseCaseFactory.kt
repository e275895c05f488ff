/*
 * Factory that builds a new CheckProductUseCase on each get from the provided CheckDataSource; the
 * @JvmStatic create lets Java callers write CheckProductUseCaseFactory.create without naming the
 * companion.
 */
package app.checkout

class CheckProductUseCaseFactory(checkDataSource: dagger.internal.Provider<CheckDataSource>)
    : dagger.internal.Factory<Any> {

    private val dataSource: javax.inject.Provider<CheckDataSource> = checkDataSource

    override fun get(): Any {
        return CheckProductUseCase(dataSource.get() as CheckDataSource)
    }

    companion object {
        @JvmStatic
        fun create(checkDataSource: dagger.internal.Provider<CheckDataSource>): CheckProductUseCaseFactory {
            return CheckProductUseCaseFactory(checkDataSource)
        }
    }
}
