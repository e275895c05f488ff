package app.checkout

class CheckProductUseCaseFactory(checkDataSource: L8.g_2<CheckDataSource>)
    : L8.c_2<Any> {

    private val dataSource: d9.a_2<CheckDataSource> = checkDataSource

    override fun get(): Any {
        return CheckProductUseCase(dataSource.get() as CheckDataSource)
    }

    companion object {
        /**
         * JvmStatic exposes create to Java as a static method. It only calls the constructor.
         */
        @JvmStatic
        fun create(checkDataSource: L8.g_2<CheckDataSource>): CheckProductUseCaseFactory {
            return CheckProductUseCaseFactory(checkDataSource)
        }
    }
}
