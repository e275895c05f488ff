package usecase

/**
 * A use case that takes params of type P and gives R. Subclasses override the entry point their
 * callers use; the int is the flags value the subclasses pass up and is not read.
 */
abstract class UseCase<P, R>(flags: Int = 0) {

    open fun execute(params: P): R =
        throw UnsupportedOperationException("${javaClass.simpleName} has no execute")

    /**
     * Search use cases override this; by default it is execute.
     */
    open fun search(params: P): R = execute(params)
}
