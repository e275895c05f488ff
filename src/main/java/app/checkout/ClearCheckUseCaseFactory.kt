package app.checkout

class ClearCheckUseCaseFactory(checkDataSource: L8.g_2<CheckDataSource>)
    : L8.c_2<Any> {

    private val dataSource: d9.a_2<CheckDataSource> = checkDataSource

    override fun get(): Any {
        // Each call creates a new use case, and no instance is cached.
        return ClearCheckUseCase(dataSource.get() as CheckDataSource)
    }
}
