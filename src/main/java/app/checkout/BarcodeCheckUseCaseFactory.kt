package app.checkout

class BarcodeCheckUseCaseFactory(checkDataSource: L8.g_2<CheckDataSource>)
    : L8.c_2<Any> {

    private val dataSource: d9.a_2<CheckDataSource> = checkDataSource

    override fun get(): Any {
        // Each call builds a new use case around dataSource.get().
        return BarcodeCheckUseCase(dataSource.get() as CheckDataSource)
    }
}
