package ru.dalvoza.domain

abstract class UseCase<Input>  {

    /**
     * The work of the use case for the given parameters; subclasses override this or
     * buildUseCaseCompletable.
     */
    open fun execute(params: Input): io.reactivex.Completable = buildUseCaseCompletable(params)

    open fun buildUseCaseCompletable(params: Input): io.reactivex.Completable =
        io.reactivex.Completable.error(UnsupportedOperationException("${javaClass.simpleName} has no execute"))

    /**
     * Subclasses implement this as an Empty extension, so it is called with Empty as receiver.
     */
    @Suppress("UNCHECKED_CAST")
    open fun Empty.perform(): io.reactivex.Completable = execute(this as Input)
}
