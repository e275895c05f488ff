package usecase

/**
 * A use case typed by its params alone; execute gives whatever the data source call returns.
 */
abstract class ParamsUseCase<P>(flags: Int = 0) {

    open fun execute(params: P): Any? =
        throw UnsupportedOperationException("${javaClass.simpleName} has no execute")
}
