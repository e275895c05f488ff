package usecase

/**
 * A use case without type parameters: it holds a data source and exposes its own calls.
 */
abstract class DataSourceUseCase(flags: Int = 0)
